/** Stand-in for the Realm database SDK: base class of stored model objects. */
package io.realm;

public abstract class RealmObject {
}
