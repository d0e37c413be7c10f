package com.sun.identity.idsvcs;

/** The base of the service's faults. */
public class IdServicesException extends Exception {
}
