/*
 * Holds one chat's id, title and para text as an immutable value, with equality, hashing and a
 * readable string all built from those three fields.
 */
package app.chat;

public final class ChatItem {
  public final int chatId;
  public final String para;
  public final String title;

  @Override
  public int hashCode() {
    // Computes (chatId*31 + title hash)*31 + para hash. Title and para must be non-null, because
    // hashCode is called on them directly.
    return this.para.hashCode() + (Integer.hashCode(this.chatId) * 31 + this.title.hashCode()) * 31;
  }

  public ChatItem(int i, String str, String str2) {
    this.chatId = i;
    this.title = str;
    this.para = str2;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ChatItem)) {
      return false;
    }
    ChatItem other = (ChatItem) obj;
    if (this.chatId != other.chatId || !a9.j0_2.c(this.title, other.title) || !a9.j0_2.c(this.para, other.para)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "ChatItem(chatId=" + this.chatId + ", title=" + this.title + ", para=" + this.para + ")";
  }
}
