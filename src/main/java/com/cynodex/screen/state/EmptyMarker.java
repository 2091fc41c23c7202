/*
 * Final class with no members, usable only as a type or a plain instance.
 */
package com.cynodex.screen.state;

public final class EmptyMarker {
}
