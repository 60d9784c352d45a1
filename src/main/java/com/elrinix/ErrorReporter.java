package com.elrinix;

/**
 * The type of the engine's error reporter (Engine.getErrorReporter); none is set by default.
 */
public class ErrorReporter
{
}
