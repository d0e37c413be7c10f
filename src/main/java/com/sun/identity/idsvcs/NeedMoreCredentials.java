/*
 * A fault subtype of IdServicesException with no members.
 */
package com.sun.identity.idsvcs;

public class NeedMoreCredentials extends IdServicesException {
}
