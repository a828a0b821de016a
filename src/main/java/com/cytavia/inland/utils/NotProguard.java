package com.cytavia.inland.utils;

/**
 * Marks a class whose names the obfuscator must keep, as the game calls them.
 */
public interface NotProguard {
}
