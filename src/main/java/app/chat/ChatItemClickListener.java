package app.chat;

/**
 * The owner of the history list that ChatHistoryAdapter reports to (HistoryFragment). Its rows' clicks
 * are handled by HistoryClickListener, which reaches the owner through the adapter.
 */
public interface ChatItemClickListener {
}
