package com.cynodex.messaging;

/**
 * Interface does not contain any methods or fields and is just a marker.
 * Use to add some meta-information.
 */
public interface Marker {
}
