/*
 * Holds one chat line, its text and whether the AI wrote it, and compares messages by those two
 * values.
 */
package app.chat;

import a9.j0_2;

public final class ChatMessage {
    /**
     * Not final, so text can change after creation. Changing it also changes equals and hashCode,
     * so a message should not be changed while it sits in a hash-based set or map.
     */
    public String text;
    public final boolean isAiMessage;

    public ChatMessage(String text, boolean isAiMessage) {
        this.text = text;
        this.isAiMessage = isAiMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) obj;
        if (!j0_2.c(this.text, chatMessage.text)) {
            return false;
        }
        return this.isAiMessage == chatMessage.isAiMessage;
    }

    @Override
    public final int hashCode() {
        // Text hash times 31, plus 1 for AI messages: text "a" (hash 97) gives 3007 from the user
        // and 3008 from the AI. Text must not be null here, or hashCode throws
        // NullPointerException.
        int hashCode = this.text.hashCode() * 31;
        int isAiMessage = this.isAiMessage ? 1 : 0;
        return hashCode + (isAiMessage != 0 ? 1 : isAiMessage);
    }

    @Override
    public final String toString() {
        return "Message(text=" + this.text + ", isAiMessage=" + this.isAiMessage + ")";
    }
}
