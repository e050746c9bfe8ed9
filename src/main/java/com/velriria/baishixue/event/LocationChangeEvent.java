/*
 * Has no fields or methods, so one instance differs from another only by its type.
 */
package com.velriria.baishixue.event;

public class LocationChangeEvent {
}
