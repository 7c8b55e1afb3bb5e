package com.valredex.fox.exceptions;

public class CodeException extends RuntimeException {
}
