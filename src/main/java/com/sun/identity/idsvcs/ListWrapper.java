package com.sun.identity.idsvcs;

/** A service value type; this client reads none of its members. */
public class ListWrapper {
}
