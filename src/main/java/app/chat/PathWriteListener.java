/*
 * Runs when a task completes, and only if the task succeeded has UserStore write kind as the value
 * at path under the current user.
 */
package app.chat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PathWriteListener implements OnCompleteListener {
  public final int kind;
  public final String path;

  /**
   * Takes the path first and the value second, the reverse of the argument order in
   * UserStore.setChatValue.
   */
  public PathWriteListener(String str, int i) {
    this.path = str;
    this.kind = i;
  }

  @Override
  public void onComplete(Task task) {
    String str = this.path;
    // Only write the follow-up value when the first write succeeded
    if (task.isSuccessful()) {
      UserStore.setChatValue(this.kind, str);
    }
  }
}
