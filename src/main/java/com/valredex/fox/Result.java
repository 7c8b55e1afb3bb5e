package com.valredex.fox;

public class Result {
    static public int SUCCESS = 0;
    static public int FAILURE = -1;
}
