/*
 * Debounces typing in an EditText: every edit shows the progress bar, cancels the task still
 * waiting on the main-thread Handler and posts a new one, so only text left unchanged for
 * delayMillis reaches the listener. With the default 300 ms, typing "a" then "ab" 100 ms later
 * cancels the first task and delivers "ab" at 400 ms. Each task keeps the listener it was built
 * with, so setCallback() affects only later edits. This class only makes the bar visible.
 */
package search;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public final class SearchDebouncer {

	public interface Listener {
		void onTextReady(String text);
	}

	private static class SearchTask implements Runnable {

		private final String query;
		private final Listener listener;

		SearchTask(String query, Listener l) {
			this.query = query;
			this.listener = l;
		}

		@Override
		public void run() {
			if (listener != null) {
				listener.onTextReady(query);
			}
		}
	}

	private final Handler handler;
	private final WeakReference<EditText> editText;
	private final WeakReference<ProgressBar> progressBar;
	private Runnable pendingTask;
	private Listener listener;

	private int delayMillis;


	private final TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable editable) {
			final ProgressBar bar = progressBar.get();
			if (bar != null) {
				bar.setVisibility(View.VISIBLE);
			}
			handler.removeCallbacks(pendingTask);
			pendingTask = new SearchTask(editable.toString(), listener);
			handler.postDelayed(pendingTask, delayMillis);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private SearchDebouncer(EditText editText, ProgressBar progressBar) {
		handler = new Handler(Looper.getMainLooper());
		this.editText = new WeakReference<>(editText);
		this.progressBar = new WeakReference<>(progressBar);
		// Placeholder so the first removeCallbacks has a task to name; it is never posted, and its
		// null listener would make run() do nothing.
		pendingTask = new SearchTask("", null);
		delayMillis = 300;
		final EditText text = this.editText.get();
		if (text != null) {
			text.addTextChangedListener(textWatcher);
		}
	}

	public void setCallback(Listener listener, int delayMillis) {
		this.listener = listener;
		this.delayMillis = delayMillis;
	}

	public static SearchDebouncer attach(EditText editText, ProgressBar progressBar) {
		return new SearchDebouncer(editText, progressBar);
	}
}
