package com.valredex.fox;

import com.valredex.fox.demo.Passport;

import java.util.ArrayList;
import java.util.List;

public class Request {
    public List list = null;

    public static Request createLoginRequest(Passport passport) {
        Request request = new Request();
        request.list = new ArrayList();
        request.list.add(passport);
        return request;
    }
}
