/*
 * Builds the chat screen's binding in one pass: bind hands the root to the private constructor,
 * which fetches every other field by id through find, so a layout lacking any of these ids fails
 * at bind time, not at first use.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenia.aichat.R;

/**
 * View binding of R.layout.fragment_chat (the chat screen), one field per view the code uses.
 */
public final class ChatBinding {
	public final LinearLayout root;
	public final RecyclerView recyclerView;
	public final TextView creditText;
	public final ImageView sendIcon;
	public final ImageView cancelIcon;
	public final ImageView chatIcon;
	public final ImageView userIcon;
	public final ImageView addIcon;
	public final ImageView chatmode;
	public final TextView gptModel3;
	public final TextView gptModel4;
	public final EditText textInput;
	public final CardView quickMessage;
	public final TextView quickMessageText;

	private ChatBinding(View root) {
		// The root is cast without a check, so a root that is not a LinearLayout throws
		// ClassCastException here.
		this.root = (LinearLayout) root;
		this.recyclerView = find(root, R.id.recyclerView);
		this.creditText = find(root, R.id.creditText);
		this.sendIcon = find(root, R.id.sendIcon);
		this.cancelIcon = find(root, R.id.cancelIcon);
		this.chatIcon = find(root, R.id.chatIcon);
		this.userIcon = find(root, R.id.userIcon);
		this.addIcon = find(root, R.id.addIcon);
		this.chatmode = find(root, R.id.chatmode);
		this.gptModel3 = find(root, R.id.gptModel3);
		this.gptModel4 = find(root, R.id.gptModel4);
		this.textInput = find(root, R.id.textInput);
		this.quickMessage = find(root, R.id.quickMessage);
		this.quickMessageText = find(root, R.id.quickMessageText);
	}

	public static ChatBinding bind(View root) {
		return new ChatBinding(root);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View root, int id) {
		// A missing id throws NullPointerException naming the resource, e.g. a layout without
		// sendIcon gives "Missing required view with ID: com.taltenia.aichat:id/sendIcon"; the
		// cast to T is unchecked, so a view of the wrong class surfaces as ClassCastException at
		// the field assignment in the constructor.
		View view = root.findViewById(id);
		if (view == null) {
			throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
		}
		return (T) view;
	}
}
