/*
 * Lists the saved translation sessions and lets the user open one, start a new one, or delete
 * them. Sessions load from SessionDao into a list behind a HistoryAdapter; the item, long-click,
 * popup and button listeners each receive this activity and work on its shared fields, such as
 * sessions, popupWindow, selectedPosition and progressDialog. onTaskNothing treats a result that
 * parses as true as a finished deletion: it reloads the list and sets a result with session id 0,
 * which MainActivity's request 11 handling turns into clearing its current session.
 */
package com.syvadex.mobile.speechtrans;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.syvadex.mobile.a.SessionDao;
import com.syvadex.mobile.b.HistoryAdapter;
import com.syvadex.mobile.c.DbHelper;
import com.syvadex.mobile.e.SessionInfo;
import com.syvadex.mobile.f.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class MainHistoryActivity extends ActionBarActivity implements TaskCallback {
	List<SessionInfo> sessions;
	HistoryAdapter adapter;

	private Button newButton;// new translation button

	DbHelper dbHelper;
	PopupWindow popupWindow;

	/**
	 * Built once in onCreate with the delete message, and the user cannot cancel it.
	 */
	ProgressDialog progressDialog;

	//删除历史记录点击事件
	private View.OnClickListener deleteClickListener = new HistoryDeleteClickListener(this);

	int selectedPosition;
	
	/**
	 * When no popup exists yet, it is built; once it exists, every call only dismisses it, so that
	 * it can be shown again.
	 */
	final void initPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			createPopupWindow();
		}
	}

	@Override
	public void onTaskSuccess(Object result) {
		// do nothing
	}

	/**
	 * Only a result whose text parses as "true" counts as a deletion; null or any other text
	 * leaves the list unchanged. The list is reloaded from the database instead of removing one
	 * entry.
	 */
	@Override
	public void onTaskNothing(Object result) {
		boolean isDeleted = false;
		if (result != null) {
			isDeleted = Boolean.parseBoolean(result.toString());
		}
		if (isDeleted) {// delete successfully
			sessions.clear();
			SessionDao.loadSessions(dbHelper, sessions);
			adapter.notifyDataSetChanged();

			// clear session of MainActivity
			Intent intent = new Intent(this, MainActivity.class);
			// MainActivity receives this only after this activity finishes, and answers SESSIONID
			// 0 by clearing its list and its stored session id.
			intent.putExtra("SESSIONID", 0);
			setResult(RESULT_OK, intent);
		}
	}

	@Override
	public void onTaskFailure(Object result) {
		// do nothing
	}
	
	/**
	 * The popup is sized to its content and focusable (last constructor argument true); its delete
	 * item uses the shared deleteClickListener.
	 */
	protected void createPopupWindow() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View popView = inflater.inflate(R.layout.popwindow_page_history, null, false);
		popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		
		TextView deleteText = (TextView) popView.findViewById(R.id.item_delete);
		deleteText.setOnClickListener(deleteClickListener);

		popView.setOnTouchListener(new HistoryTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.bg_transparent);
		actionBar.setIcon(R.drawable.avoscloud_feedback_thread_actionbar_back);

		dbHelper = new DbHelper(this);
		sessions = new ArrayList<SessionInfo>();
		SessionDao.loadSessions(dbHelper, sessions);
		adapter = new HistoryAdapter(this, sessions);

		// session list and listeners
		ListView listView = (ListView) this.findViewById(R.id.lv_sessionlist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));

		// new records button
		newButton = (Button) this.findViewById(R.id.btn_new);
		newButton.setOnClickListener(new HistoryNewSessionClickListener(this));

		// create the progress dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.getText(R.string.dialog_delete));
		progressDialog.setCancelable(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.history_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow just finishes, returning whatever result was set earlier, if any.
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_delete:// 删除全部历史对话
				// The confirmation appears only when at least one session exists; with none, the
				// item does nothing.
				if (sessions.size() >= 1) {
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					ad.setMessage(this.getText(R.string.dialog_message));
					ad.setPositiveButton(this.getText(R.string.btn_text_ok), new HistoryClearClickListener(this));
					ad.setNegativeButton(this.getText(R.string.btn_text_cancel), new DismissDialogClickListener(this));
					ad.create().show();
				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(this);
	}

}
