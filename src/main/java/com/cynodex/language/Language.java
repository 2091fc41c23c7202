/*
 * Enumerates the languages the program knows, as EN and RU.
 */
package com.cynodex.language;

public enum Language {
    EN, RU
}
