/*
 * Value type for a user identified by uid, with ANONYMOUS holding a null uid. Equality and hash
 * depend only on uid.
 */
package app.auth;

final public class AuthUser {
  public static final AuthUser ANONYMOUS = new AuthUser(null);
  public final String uid;

  @Override public final String toString() {
    StringBuilder sb = new StringBuilder("User(uid:");
    sb.append(uid);
    sb.append(")");
    return sb.toString();
  }

  public AuthUser(String uid) {
    this.uid = uid;
  }

  @Override
  public final boolean equals(Object o) {
    boolean equal = true;
    if (this == o) return true;
    if (o == null || AuthUser.class != o.getClass())
      return false;

    AuthUser user = (AuthUser) o;
    // Two null uids compare equal, so any AuthUser built with null equals ANONYMOUS and hashes to
    // 0.
    if (uid != null) {
      equal = uid.equals(user.uid);
    } else
    if (user.uid != null) {
      equal = false;
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    return uid != null ? uid.hashCode() : 0;
  }
}
