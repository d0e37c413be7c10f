/*
 * A fault subtype of IdServicesException that adds no members.
 */
package com.sun.identity.idsvcs;

public class AccessDenied extends IdServicesException {
}
