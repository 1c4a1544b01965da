package handler;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

import api.ApiSlot;
import api.ApiSlots;
import app.common.News;
import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Success handler of the Api/<n> document read (MainActivity): kind 1 puts the document's chat-server
 * url and keys into ApiSlots (the "keys" are tried in turn, then the default "key"), the user agent
 * into AppConfig and the news line into app.common, then runs the given follow-up.
 */
public final class ResultHandler implements Function1<Object, Unit> {
	public final Function0<?> then;
	public final int kind;

	public ResultHandler(Function0<?> then, int kind) {
		this.then = then;
		this.kind = kind;
	}

	@Override
	public Unit invoke(Object result) {
		DocumentSnapshot document = (DocumentSnapshot) result;
		if (document.exists()) {
			String url = document.getString("url");
			List<ApiSlot> slots = new ArrayList<>();
			Object keys = document.get("keys");
			if (keys instanceof List) {
				for (Object key : (List<?>) keys) {
					slots.add(new ApiSlot(url, String.valueOf(key), null));
				}
			}
			ApiSlots.backup = slots;
			ApiSlots.defaultSlot = new ApiSlot(url, String.valueOf(document.getString("key")), null);
			ApiSlots.slotIndex = 0;
			if (document.getString("userAgent") != null) {
				AppConfig.userAgent = document.getString("userAgent");
			}
			News.showNews = Boolean.TRUE.equals(document.getBoolean("showNews"));
			News.newsMessage = String.valueOf(document.getString("newsMessage"));
		}
		then.invoke();
		return Unit.INSTANCE;
	}
}
