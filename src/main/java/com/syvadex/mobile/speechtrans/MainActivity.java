/*
 * Runs the main two-language translation screen: spoken or typed text becomes a TranslationRecord,
 * appears in the list at once with an empty target, and is translated by a TranslateTask that
 * reports back through the TaskCallback methods. Successful records are saved through SessionDao.
 * The current session id and both code forms of the two languages persist in shared preferences,
 * so onCreate can restore them. Speech comes from the iFlytek dialog, whose listener fills
 * textBuffer, or from ListeningDialog, whose text returns through onActivityResult as request 111.
 * History (11), settings (99) and the left and right language results (100, 101) also arrive
 * through onActivityResult by request code.
 */
package com.syvadex.mobile.speechtrans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.syvadex.mobile.a.SessionDao;
import com.syvadex.mobile.b.TranslationAdapter;
import com.syvadex.mobile.c.AppConfig;
import com.syvadex.mobile.c.DbHelper;
import com.syvadex.mobile.c.LanguageUtil;
import com.syvadex.mobile.c.NetworkUtil;
import com.syvadex.mobile.c.SettingsUtil;
import com.syvadex.mobile.e.LanguageSetting;
import com.syvadex.mobile.e.SessionInfo;
import com.syvadex.mobile.e.TranslationRecord;
import com.syvadex.mobile.f.TaskCallback;
import com.syvadex.mobile.g.TranslateTask;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity implements TaskCallback {
	// constructor signature of inflated views
	static final Class<?>[] VIEW_CONSTRUCTOR_SIGNATURE = { Context.class,
			AttributeSet.class };

	RelativeLayout voiceBottomLayout;
	RelativeLayout inputBottomLayout;
	ImageView okIcon;

	/**
	 * Time in milliseconds of the back press that showed the quit toast; starting at 0 means the
	 * first press always just shows the toast.
	 */
	long lastBackPressTime = 0;

	private ImageView speechRightIcon;
	private ImageView keyRightIcon;
	private ImageView flagRightIcon;
	private ImageView voiceInputIcon;
	private ImageView speechLeftIcon;
	private ImageView keyLeftIcon;
	private ImageView flagLeftIcon;

	EditText inputField;

	Animation slideInAnim;
	Animation slideOutAnim;

	private ListView listView;
	private List<TranslationRecord> records;
	private TranslationAdapter adapter;

	private DbHelper dbHelper;
	/**
	 * Id of the session new records join; 0 means the session has not been saved yet, and the
	 * first successful save then adopts the saved record's id.
	 */
	private int sessionId;

	// 0: fromLang is the source language, otherwise toLang
	int swapState;

	/**
	 * Assigned in onCreate after initViews, and read by onTaskSuccess and onActivityResult to
	 * persist the session id and languages.
	 */
	private SharedPreferences prefs;

	/**
	 * Created only in onCreate and then changed in place by onActivityResult, so other code
	 * holding these objects sees the updates.
	 */
	LanguageSetting fromLang;
	LanguageSetting toLang;

	private RecognizerDialog recognizerDialog;//科大讯飞识别终端
	private RecognizerDialogListener recognizerListener = new RecognizerCallback(
			this);
	StringBuilder textBuffer;//语音识别缓冲区

	/**
	 * Without a network it shows a toast and starts nothing. The iFlytek dialog is used only when
	 * the language supports it and AppConfig.country is "CN"; every other case goes to
	 * ListeningDialog, whose text comes back as request 111. Each path logs its own analytics
	 * event.
	 */
	void startVoiceInput(LanguageSetting langSetting) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.error_disnet, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (langSetting.isXunfeiSupported() && AppConfig.country.equals("CN")) {
			recognizerDialog = new RecognizerDialog(this, null);
			recognizerDialog.setParameter("domain", "iat");
			recognizerDialog.setParameter("asr_ptt", "1");

			// Only these four codes set the dialog's language parameters; any other code leaves
			// them unset.
			String langCode = langSetting.getLangCode();
			if (langCode.equals("zh-CN")) {// 普通话
				recognizerDialog.setParameter("accent", "mandarin");
				recognizerDialog.setParameter("language", "zh_cn");
			} else if (langCode.equals("en")) {// 英文
				recognizerDialog.setParameter("language", "en_us");
			} else if (langCode.equals("zh-TW")) {// 台湾话
				recognizerDialog.setParameter("language", "zh_tw");
			} else if (langCode.equals("zh-HK")) {// 香港话
				recognizerDialog.setParameter("accent", "cantonese");
				recognizerDialog.setParameter("language", "zh_cn");
			}

			// A fresh buffer for each dialog, so text from an earlier recognition does not carry
			// over.
			textBuffer = new StringBuilder();

			recognizerDialog.setListener(recognizerListener);
			recognizerDialog.show();

			AVAnalytics.onEvent(MainActivity.this, "UserXunfei_Main");
		} else {
			Intent intent = new Intent(this, ListeningDialog.class);
			// ListeningDialog takes the code converted from getLangCodeSix by
			// LanguageUtil.toSpinnerCode, not the short code.
			String spinnerCode = LanguageUtil.toSpinnerCode(langSetting.getLangCodeSix());
			intent.putExtra("SPINNERLANGCODE", spinnerCode);
			startActivityForResult(intent, 111);

			AVAnalytics.onEvent(MainActivity.this, "UserNuance_Main");
		}
	}

	/**
	 * Empty text or a missing network ends the call before any record is made. The record is
	 * listed with an empty target before translation so the source text shows at once; the task's
	 * callbacks then treat their result as a record to save or to remove.
	 */
	void addTranslation(String transtext) {
		if (transtext.equals(""))
			return;

		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.error_disnet, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		TranslationRecord rec = new TranslationRecord();

		// swapState 0 translates left to right and any other value reverses the pair; for example,
		// left zh-CN and right en with swapState 1 gives a record from en to zh-CN.
		if (swapState == 0) {
			rec.setFromLang(fromLang.getLangCode());
			rec.setFromLangSix(fromLang.getLangCodeSix());
			rec.setToLang(toLang.getLangCode());
			rec.setToLangSix(toLang.getLangCodeSix());
		} else {
			rec.setFromLang(toLang.getLangCode());
			rec.setFromLangSix(toLang.getLangCodeSix());
			rec.setToLang(fromLang.getLangCode());
			rec.setToLangSix(fromLang.getLangCodeSix());
		}

		rec.setSourceText(transtext);
		rec.setTargetText("");
		rec.setSwapState(swapState);
		rec.setCurrentLanguage(LanguageUtil.currentLanguage());
		// Still 0 for an unsaved session; onTaskSuccess fills in the id once the first save
		// creates it.
		rec.setSessionId(sessionId);

		records.add(rec);
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getBottom());// scroll to bottom

		// start translate task
		new TranslateTask(rec, this).execute();
	}

	/**
	 * true shows the soft keyboard for inputField, false hides it from that field's window.
	 */
	void toggleKeyboard(boolean isShown) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isShown) {
			imm.showSoftInput(inputField, 0);
		} else {
			imm.hideSoftInputFromWindow(inputField.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Must run before onCreate reads the preferences, because it creates dbHelper, records and
	 * adapter, which the session restore uses. All eight icons share one click listener that
	 * receives this activity.
	 */
	private void initViews() {
		// icons
		speechLeftIcon = (ImageView) this.findViewById(R.id.iv_left_speech);
		keyLeftIcon = (ImageView) this.findViewById(R.id.iv_left_key);
		flagLeftIcon = (ImageView) this.findViewById(R.id.iv_left_flag);
		speechRightIcon = (ImageView) this.findViewById(R.id.iv_right_speech);
		keyRightIcon = (ImageView) this.findViewById(R.id.iv_right_key);
		flagRightIcon = (ImageView) this.findViewById(R.id.iv_right_flag);
		voiceInputIcon = (ImageView) this.findViewById(R.id.iv_voice_input);
		okIcon = (ImageView) this.findViewById(R.id.iv_input_ok);
		// layouts
		inputBottomLayout = (RelativeLayout) this
				.findViewById(R.id.rl_input_bottom);
		voiceBottomLayout = (RelativeLayout) this
				.findViewById(R.id.rl_voice_bottom);
		// input field
		inputField = (EditText) this.findViewById(R.id.et_input_content);

		MainActivityClickListener listener = new MainActivityClickListener(this);
		// set listeners
		speechLeftIcon.setOnClickListener(listener);
		keyLeftIcon.setOnClickListener(listener);
		flagLeftIcon.setOnClickListener(listener);
		speechRightIcon.setOnClickListener(listener);
		keyRightIcon.setOnClickListener(listener);
		flagRightIcon.setOnClickListener(listener);
		voiceInputIcon.setOnClickListener(listener);
		okIcon.setOnClickListener(listener);
		// keyboard action
		inputField.setOnEditorActionListener(new EditorActionListener(this));

		dbHelper = new DbHelper(this);

		slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);

		listView = (ListView) findViewById(R.id.lv_chartlist);
		records = new ArrayList<TranslationRecord>();
		adapter = new TranslationAdapter(this, records);

		// setup history list
		listView.setAdapter(adapter);
	}

	/**
	 * Saves the translated record, persists the session id so the next launch reopens this
	 * session, and refreshes the list.
	 */
	@Override
	public void onTaskSuccess(Object result) {
		TranslationRecord record = (TranslationRecord) result;
		// A record added before its session's first save joins the session that save started.
		if (record.getSessionId() == 0) {
			record.setSessionId(sessionId);
		}
		int recordId = SessionDao.saveRecord(dbHelper, record);
		// Example: in a fresh session sessionId is 0, the first saved record gets id 42, so
		// sessionId becomes 42 and later records join session 42.
		if (sessionId == 0) {
			sessionId = recordId;
		}
		prefs.edit().putInt("PREFERENCESSESSIONID", sessionId).commit();

		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getBottom());//scroll to bottom
	}

	@Override
	public void onTaskNothing(Object result) {
		// do nothing
	}

	/**
	 * Removes the record that was listed before translation, so a failed translation leaves no row
	 * behind.
	 */
	@Override
	public void onTaskFailure(Object result) {
		Toast.makeText(this, R.string.error_translate, Toast.LENGTH_SHORT)
				.show();
		records.remove(result);
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getBottom());
	}

	public DbHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Results are handled only for RESULT_OK with data; settings (request 99) are applied after
	 * any return, even a cancelled one.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case 111:// speech input
				addTranslation(data.getStringExtra("TRANSTEXT"));
				break;
			case 11:// load session
				// An id of 0, also the default when the extra is missing, means the history was
				// cleared, so the list empties and the stored session id resets.
				sessionId = data.getIntExtra("SESSIONID", 0);
				if (sessionId == 0) {// clear history
					prefs.edit().putInt("PREFERENCESSESSIONID", 0).commit();
					records.clear();
					adapter.notifyDataSetChanged();

				} else {// load session records
					records.clear();
					SessionDao.loadRecords(dbHelper, records, sessionId);
					adapter.notifyDataSetChanged();

					// The session's stored languages replace the current pair so new records
					// continue in that direction; they are not written to preferences here.
					SessionInfo session = new SessionInfo();
					SessionDao.loadSession(dbHelper, session, sessionId);
					fromLang.setLangCodeSix(session.getFromLangSix());
					fromLang.setLangCode(session.getFromLang());
					toLang.setLangCodeSix(session.getToLangSix());
					toLang.setLangCode(session.getToLang());

					flagLeftIcon.setImageBitmap(LanguageUtil
							.getFlagBitmap(this, fromLang.getFlagCode()));
					flagRightIcon.setImageBitmap(LanguageUtil.getFlagBitmap(
								this, toLang.getFlagCode()));
				}
				break;
			case 100:// set left language
				fromLang.setLangCode(data.getStringExtra("SPINNERLANGCODE"));
				fromLang.setLangCodeSix(data.getStringExtra("SPINNERLANGCODESIX"));
				flagLeftIcon.setImageBitmap(LanguageUtil.getFlagBitmap(this,
						fromLang.getFlagCode()));

				// Saved so onCreate restores this choice at the next launch.
				prefs.edit().putString("FROMLANG",
						fromLang.getLangCode()).commit();
				prefs.edit().putString("FROMLANG_SIX",
						fromLang.getLangCodeSix()).commit();
				break;
			case 101:// set right language
				toLang.setLangCode(data.getStringExtra("SPINNERLANGCODE"));
				toLang.setLangCodeSix(data.getStringExtra("SPINNERLANGCODESIX"));
				flagRightIcon.setImageBitmap(LanguageUtil.getFlagBitmap(this,
						toLang.getFlagCode()));

				prefs.edit().putString("TOLANG",
						toLang.getLangCode()).commit();
				prefs.edit().putString("TOLANG_SIX",
						toLang.getLangCodeSix()).commit();
				break;
			default:
				break;
			}
		}
		// settings change
		if (requestCode == 99) {
			SettingsUtil.applySettings(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.snail_ico);

		// 老的sdk可能会由于某些原因在代码中禁止掉menu键
		try {
			// Forces the private sHasPermanentMenuKey flag to false by reflection, so the action
			// bar shows its overflow button even on devices with a hardware menu key; any failure
			// is ignored.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			// 不同 Android 版本，不同手机硬件环境可能情况可能不同，因此要try/cache起来
		}

		// init views
		initViews();

		// Comes after initViews because restoring a saved session fills the records list and
		// adapter created there.
		prefs = getSharedPreferences("WOLWALTRANSLATEDATA",
				Context.MODE_PRIVATE);
		sessionId = prefs.getInt("PREFERENCESSESSIONID", 0);
		if (sessionId > 0) {
			SessionDao.loadRecords(dbHelper, records, sessionId);
			adapter.notifyDataSetChanged();
		}

		// Defaults when nothing is stored: zh-CN / cmn_CHN on the left and en / eng_USA on the
		// right.
		fromLang = new LanguageSetting();
		toLang = new LanguageSetting();
		fromLang.setLangCode(prefs.getString("FROMLANG",
				"zh-CN"));
		fromLang.setLangCodeSix(prefs.getString("FROMLANG_SIX",
				"cmn_CHN"));
		toLang.setLangCode(prefs.getString("TOLANG",
				"en"));
		toLang.setLangCodeSix(prefs.getString("TOLANG_SIX",
				"eng_USA"));

		flagLeftIcon.setImageBitmap(LanguageUtil.getFlagBitmap(this,
				fromLang.getFlagCode()));
		flagRightIcon.setImageBitmap(LanguageUtil.getFlagBitmap(this,
				toLang.getFlagCode()));

		SessionDao.prepare(dbHelper);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// LayoutInflater allows a factory to be set only once; clearing its private mFactorySet
		// flag by reflection lets setFactory install MenuItemViewFactory without an exception.
		LayoutInflater mInflater = getLayoutInflater();
		try {
			Field mFactorySet = LayoutInflater.class
					.getDeclaredField("mFactorySet");
			mFactorySet.setAccessible(true);
			mFactorySet.setBoolean(mInflater, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mInflater.setFactory(new MenuItemViewFactory(this));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// press back twice within two seconds to quit
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at time t shows the toast; a second press at t+1500 ms finishes and
			// exits, while one at t+2500 ms only shows the toast again.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(this, R.string.toast_quit, Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// For the action bar's overflow menu, calls the hidden MenuBuilder.setOptionalIconsVisible
		// so items show their icons; the class-name check limits the reflective call to that menu
		// type.
		if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod(
							"setOptionalIconsVisible", Boolean.TYPE);
					m.setAccessible(true);
					m.invoke(menu, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Resets only the in-memory session; the stored session id stays in preferences until the
		// next successful save replaces it.
		case R.id.menu_newchart: // 开启一个新session
			sessionId = 0;// 清空当前session
			records.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.menu_mulang:// 多语言对话
			startActivity(new Intent(this, MuLangActivity.class));
			break;
		case R.id.menu_history:// 点击查看历史
			// Both the history (11) and settings (99) screens report back through
			// onActivityResult.
			startActivityForResult(new Intent(this, MainHistoryActivity.class), 11);
			break;
		case R.id.menu_settings:// 点击查看设置
			startActivityForResult(new Intent(this, SettingActivity.class), 99);
			break;
		case R.id.menu_ad:// 跳转到广告列表
			startActivity(new Intent(this, AdActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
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
