/*
 * Shows one lesson's theory text in a WebView and lets the reader change background color, font
 * family and font size. The lesson is read from the database on a background task, or taken from
 * the saved state after recreation. It is then put into an HTML template along with the current
 * body class and loaded with the asset folder as base. Choices are stored through ContentSetting.
 * Each tap on a settings item updates that store, pushes the new body class into the page with
 * script, recolors the action bar and menu icon, and marks the tapped item as selected.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import uz.arabic.arabtiliniorganaman.MyApplication;
import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.utils.ContentSetting;

public class TheoryActivity extends BaseActivity {

    @BindView(R.id.webDetail)
    protected WebView webDetail;

    @BindView(R.id.imgColorWhite)
    ImageView imgColorWhite;
    @BindView(R.id.imgColorSepia)
    ImageView imgColorSepia;
    @BindView(R.id.imgColorBlack)
    ImageView imgColorBlack;
    @BindView(R.id.imgColorBlackDark)
    ImageView imgColorBlackDark;
    @BindView(R.id.tvFontSerifLabel)
    TextView tvFontSerifLabel;
    @BindView(R.id.tvFontSerif)
    TextView tvFontSerif;
    @BindView(R.id.tvFontRobotoLabel)
    TextView tvFontRobotoLabel;
    @BindView(R.id.tvFontRoboto)
    TextView tvFontRoboto;

    @BindView(R.id.tvFontSize18)
    TextView tvFontSize18;
    @BindView(R.id.tvFontSize22)
    TextView tvFontSize22;
    @BindView(R.id.tvFontSize26)
    TextView tvFontSize26;
    @BindView(R.id.tvFontSize30)
    TextView tvFontSize30;
    @BindView(R.id.detailSettingsParent)
    View detailSettingsParent;

    private String webDetailWrapper = "<!DOCTYPE html><html lang='en'><head>    <meta charset='UTF-8'>    <meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'>    <title>Title</title>    <link href='file:///android_asset/mobile.css' rel='stylesheet' type='text/css'>    <style>.colorWhite {\n    background-color: #fff;\n}.colorSepia,.colorSepia .entry-content{\n    background-color: #f9eed8;\n}.colorBlack,.colorBlack .entry-content{\n    background-color: #4b4b4b;\n    color: #d4d4d4;\n}mobile.css</style></head><p><body class='{bodyClass}'>    <div class='post-content description cf entry-content content-spacious-full'>{content}</div>    <script src='file:///android_asset/mobile.js' type='application/javascript'></script>    <script type='application/javascript'>mobile.js</script></body></p></html>";

    /**
     * True when onCreate got a saved bundle; together with a non-null lessonModel it skips the
     * database load.
     */
    private boolean restored;

    /**
     * Lesson being shown; null until the background load delivers it, and stored in the saved
     * state as a Parcelable.
     */
    private LessonModel lessonModel;
    /**
     * Id of the lesson to show, taken from the intent extra "id" or from the saved bundle.
     */
    private int lessonId;
    /**
     * Reader settings built on mPreferences; holds the body color, font family and font size read
     * and written by the settings items.
     */
    private ContentSetting contentSetting;

    /**
     * Options menu kept so onDetailParamsChange can swap the settings icon; it stays null until
     * onCreateOptionsMenu runs, so every use checks for null.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theory);
        // Must come after setContentView, because it looks up every @BindView field in the
        // inflated layout, and the code below uses those fields.
        ButterKnife.bind(this);
        initToolbarWithHomeButton(findViewById(R.id.toolbar));
        // Created before the loop below, which reads the stored font size and body color from it.
        contentSetting = new ContentSetting(mPreferences);
        View[] settingsItems = {imgColorWhite, imgColorSepia, imgColorBlack, imgColorBlackDark,
                tvFontSize18, tvFontSize22, tvFontSize26, tvFontSize30};
        // Replays a click on each item whose tag matches the stored font size or body color, so
        // the saved choice is applied and highlighted at start. For example, a stored size of 22
        // matches tag "22" on tvFontSize22. A match also writes the same value back to
        // ContentSetting.
        for (View view : settingsItems) {
            // The size is turned into text so it can be equal to a string tag.
            if (contentSetting.getFontSize().toString().equals(view.getTag())) {
                detailSettingsItemOnClick(view);
            } else if (contentSetting.getBodyColor().equals(view.getTag())) {
                detailSettingsItemOnClick(view);
            }
        }
        // After recreation the lesson comes from the bundle, so the database is not queried again,
        // unless the screen was recreated before the lesson had loaded.
        if (savedInstanceState != null) {
            restored = true;
            lessonModel = savedInstanceState.getParcelable("lesson");
            lessonId = savedInstanceState.getInt("id");
        } else {
            // Id 1 is used when the launching intent carries no "id" extra.
            lessonId = getIntent().getIntExtra("id", 1);
            restored = false;
        }
        if (restored && lessonModel != null) {
            setData();
        } else {
            loadLesson(lessonId);
        }
    }


    /**
     * Loads the lesson with the given id through DatabaseHelper on an AsyncTask worker thread. The
     * result is handed to setLesson on the main thread, where views may be touched.
     */
    public void loadLesson(int id) {
        new AsyncTask<Integer, Void, LessonModel>() {
            @Override
            protected LessonModel doInBackground(Integer... objects) {
                // Runs off the main thread; objects[0] is the id passed to execute.
                return DatabaseHelper.getInstance(MyApplication.getAppContext()).loadLessonContent(objects[0]);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(LessonModel lessonModel) {
                // onPostExecute runs on the main thread, so the result can go straight to
                // setLesson, which renders it into the WebView.
                setLesson(lessonModel);
            }
        }.execute(id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lesson", lessonModel);
        outState.putInt("id", lessonId);
        webDetail.saveState(outState);
    }

    /**
     * Renders lessonModel into the WebView and attaches the click listeners of the settings items.
     * lessonModel must be set first, because its theory content fills the template.
     */
    private void setData() {
        webDetail.getSettings().setBuiltInZoomControls(false);
        // The body class is filled in here, so the page opens in the saved color without waiting
        // for a script call.
        String str = webDetailWrapper.replace("{content}", lessonModel.getTheoryContent()).replace("{bodyClass}", contentSetting.getBodyClass());
        webDetail.getSettings().setBuiltInZoomControls(true);
        webDetail.getSettings().setSupportZoom(true);
        webDetail.getSettings().setDisplayZoomControls(false);
        // Script is needed for the changeBodyClass calls made in onDetailParamsChange.
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // File access lets the page read mobile.css and mobile.js from the asset folder.
        webDetail.getSettings().setAllowFileAccess(true);
        webDetail.getSettings().setAllowContentAccess(true);
        webDetail.getSettings().setLoadWithOverviewMode(true);
        webDetail.getSettings().setUseWideViewPort(true);
        webDetail.setHorizontalScrollBarEnabled(false);
        webDetail.loadDataWithBaseURL("file:///android_asset/", str, "text/html", "utf-8", null);
        // Listeners are attached only here, so the settings items respond to taps only after a
        // lesson has been rendered.
        imgColorWhite.setOnClickListener(v -> detailSettingsItemOnClick(v));
        imgColorSepia.setOnClickListener(v -> detailSettingsItemOnClick(v));
        imgColorBlack.setOnClickListener(v -> detailSettingsItemOnClick(v));
        imgColorBlackDark.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontSerifLabel.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontRobotoLabel.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontSize18.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontSize22.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontSize26.setOnClickListener(v -> detailSettingsItemOnClick(v));
        tvFontSize30.setOnClickListener(v -> detailSettingsItemOnClick(v));
        // A tap on the panel's background hides it again; onOptionsItemSelected shows it.
        detailSettingsParent.setOnClickListener(v -> detailSettingsParent.setVisibility(View.GONE));
    }

    /**
     * Entry point for the background load: stores the lesson, then renders it.
     */
    public void setLesson(LessonModel lessonModel) {
        this.lessonModel = lessonModel;
        setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reading, menu);
        // The menu is stored before onDetailParamsChange runs, so the first item's icon matches
        // the current background color at once.
        this.menu = menu;
        onDetailParamsChange();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the reading settings panel; any other item, such as home, goes to the superclass.
        if (item.getItemId() == R.id.action_reading_settings) {
            detailSettingsParent.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a tap on a settings item, whether real or replayed from onCreate. The view's tag
     * picks which setting is stored, then the page and toolbar are refreshed and the item's group
     * gets its selected look. Example: tag "26" contains neither "color" nor "font" but contains
     * "2", so the font size becomes 26.
     */
    public void detailSettingsItemOnClick(View v) {
        // Every view routed here needs a tag; it is read as text, and its substrings decide the
        // setting.
        String tag = v.getTag().toString();
        if (tag.contains("color")) {
            contentSetting.setBodyColor(tag);
        } else if (tag.contains("font")) {
            contentSetting.setFontFamily(tag);
        } else if (tag.contains("1") || tag.contains("2") || tag.contains("3")) {
            contentSetting.setFontSize(Integer.valueOf(tag));
        }
        // Runs before the highlight switch, so the page and toolbar follow the new setting even
        // for a view with no case below.
        onDetailParamsChange();

        // Each case gives the tapped item border_image_selected and resets the rest of its group
        // to border_image. Font and size items also get colorAccent text, while the others get
        // colorBlack. Groups are independent, so a color tap leaves the font and size highlights
        // as they were.
        switch (v.getId()) {
            case R.id.imgColorWhite:
                imgColorWhite.setBackgroundResource(R.drawable.border_image_selected);
                imgColorSepia.setBackgroundResource(R.drawable.border_image);
                imgColorBlack.setBackgroundResource(R.drawable.border_image);
                imgColorBlackDark.setBackgroundResource(R.drawable.border_image);
                break;
            case R.id.imgColorSepia:
                imgColorWhite.setBackgroundResource(R.drawable.border_image);
                imgColorSepia.setBackgroundResource(R.drawable.border_image_selected);
                imgColorBlack.setBackgroundResource(R.drawable.border_image);
                imgColorBlackDark.setBackgroundResource(R.drawable.border_image);
                break;
            case R.id.imgColorBlack:
                imgColorWhite.setBackgroundResource(R.drawable.border_image);
                imgColorSepia.setBackgroundResource(R.drawable.border_image);
                imgColorBlack.setBackgroundResource(R.drawable.border_image_selected);
                imgColorBlackDark.setBackgroundResource(R.drawable.border_image);
                break;
            case R.id.imgColorBlackDark:
                imgColorWhite.setBackgroundResource(R.drawable.border_image);
                imgColorSepia.setBackgroundResource(R.drawable.border_image);
                imgColorBlack.setBackgroundResource(R.drawable.border_image);
                imgColorBlackDark.setBackgroundResource(R.drawable.border_image_selected);
                break;
            // Both the family label and its sample text view are recolored for the chosen family.
            case R.id.tvFontSerifLabel:
                tvFontSerifLabel.setBackgroundResource(R.drawable.border_image_selected);
                tvFontRobotoLabel.setBackgroundResource(R.drawable.border_image);
                tvFontSerifLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontSerif.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontRobotoLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontRoboto.setTextColor(getResources().getColor(R.color.colorBlack));
                break;
            case R.id.tvFontRobotoLabel:
                tvFontSerifLabel.setBackgroundResource(R.drawable.border_image);
                tvFontRobotoLabel.setBackgroundResource(R.drawable.border_image_selected);
                tvFontSerifLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSerif.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontRobotoLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontRoboto.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.tvFontSize18:
                tvFontSize18.setBackgroundResource(R.drawable.border_image_selected);
                tvFontSize22.setBackgroundResource(R.drawable.border_image);
                tvFontSize26.setBackgroundResource(R.drawable.border_image);
                tvFontSize30.setBackgroundResource(R.drawable.border_image);
                tvFontSize18.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontSize22.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize26.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize30.setTextColor(getResources().getColor(R.color.colorBlack));
                break;
            case R.id.tvFontSize22:
                tvFontSize18.setBackgroundResource(R.drawable.border_image);
                tvFontSize22.setBackgroundResource(R.drawable.border_image_selected);
                tvFontSize26.setBackgroundResource(R.drawable.border_image);
                tvFontSize30.setBackgroundResource(R.drawable.border_image);
                tvFontSize18.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize22.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontSize26.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize30.setTextColor(getResources().getColor(R.color.colorBlack));
                break;
            case R.id.tvFontSize26:
                tvFontSize18.setBackgroundResource(R.drawable.border_image);
                tvFontSize22.setBackgroundResource(R.drawable.border_image);
                tvFontSize26.setBackgroundResource(R.drawable.border_image_selected);
                tvFontSize30.setBackgroundResource(R.drawable.border_image);
                tvFontSize18.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize22.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize26.setTextColor(getResources().getColor(R.color.colorAccent));
                tvFontSize30.setTextColor(getResources().getColor(R.color.colorBlack));
                break;
            case R.id.tvFontSize30:
                tvFontSize18.setBackgroundResource(R.drawable.border_image);
                tvFontSize22.setBackgroundResource(R.drawable.border_image);
                tvFontSize26.setBackgroundResource(R.drawable.border_image);
                tvFontSize30.setBackgroundResource(R.drawable.border_image_selected);
                tvFontSize18.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize22.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize26.setTextColor(getResources().getColor(R.color.colorBlack));
                tvFontSize30.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the current body class into the loaded page and recolors the action bar, home
     * indicator and settings icon to match the background. White and sepia use the regular icons;
     * black and every other value use the _alternative ones.
     */
    public void onDetailParamsChange() {
        String bodyClass = contentSetting.getBodyClass();
        // evaluateJavascript is available from KitKat on; older versions run the same call as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The class name is placed inside single quotes in the script, so it must not contain
            // a quote. The callback is null because no result is read back.
            webDetail.evaluateJavascript("changeBodyClass('" + bodyClass + "');", null);
        } else {
            webDetail.loadUrl("javascript:changeBodyClass('" + bodyClass + "');");
        }
        // Checks run in the order white, sepia, black; any other body color falls through to the
        // last branch.
        if (contentSetting.isBackgroundColorWhite()) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorDetailWhite)));
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.toolbar_home));
            // menu is null when this runs from onCreate, before the options menu exists.
            // getItem(0) takes the first item of menu_reading as the settings action.
            if (menu != null) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.toolbar_reading_settings));
            }
        } else if (contentSetting.isBackgroundColorSepia()) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorDetailSepia)));
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.toolbar_home));
            if (menu != null) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.toolbar_reading_settings));
            }

        } else if (contentSetting.isBackgroundColorBlack()) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorDetailBlack)));
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.toolbar_home_alternative));
            if (menu != null) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.toolbar_reading_settings_alternative));
            }

        } else {
            // Fallback for every remaining body color, drawn with colorDetailBlackDark.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorDetailBlackDark)));
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.toolbar_home_alternative));
            if (menu != null) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.toolbar_reading_settings_alternative));
            }
        }
    }
}
