/*
 * A fault subtype of IdServicesException with no members.
 */
package com.sun.identity.idsvcs;

public class TokenExpired extends IdServicesException {
}
