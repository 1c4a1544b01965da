package app.chat;

import android.util.Log;
import android.view.View;

import java.util.List;

import app.network.ChatRequestSender;
import config.AppConfig;
import databinding.ChatBinding;
import storage.Prefs;

/**
 * The app's runnables for the UI thread: the kind picks the body.
 * 21: the chat answer has finished (ChatFragment); 22 and 23: the geo lookup failed (LoginActivity).
 */
public final class UiRunnable implements Runnable {
	public final Object target;
	public final int kind;

	public UiRunnable(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	/**
	 * Kind 21: the streamed answer has ended (or was stopped). The send and stop icons come back,
	 * the spinner stops, the answer is shown in full and saved (it becomes the chat's para), it is
	 * charged (1 credit, 2 with GPT-4, as the send check implies), the message counter moves on and
	 * the new credit count is shown.
	 */
	private static void answerFinished(ChatFragment fragment) {
		ChatBinding binding = fragment.get_binding();
		if (binding == null) {
			return;
		}
		binding.sendIcon.setVisibility(View.VISIBLE);
		binding.cancelIcon.setVisibility(View.GONE);
		fragment.rotateAnimation.cancel();
		binding.cancelIcon.clearAnimation();
		String answer = ChatRequestSender.aiResponseCollector.toString();
		List<ChatMessage> messages = fragment.messageAdapter.messages;
		int last = messages.size() - 1;
		if (last >= 0 && messages.get(last).isAiMessage) {
			messages.get(last).text = answer;
			fragment.messageAdapter.notifyItemChanged(last);
		}
		fragment.saveMessage(fragment.getCurrentChatId(), new ChatMessage(answer, true));
		if (!AppConfig.isPremium) {
			UserStore.spendCredits(fragment.getSentWithGpt4() ? 2 : 1);
			binding.creditText.setText(String.valueOf(AppConfig.credits));
		}
		AppConfig.totalMessage += 1;
		Prefs.putInt(AppConfig.totalMessage, "totalMessage");
	}

	@Override
	public void run() {
		switch (kind) {
			case 21:
				answerFinished((ChatFragment) target);
				return;
			case 22:
				// The geo lookup answered without success: city and country stay as they were.
				Log.e("LoginActivity", "Location lookup failed: " + target);
				return;
			default:
				// 23: the geo lookup could not reach its server.
				Log.e("LoginActivity", "Location lookup failed", (Throwable) target);
				return;
		}
	}
}
