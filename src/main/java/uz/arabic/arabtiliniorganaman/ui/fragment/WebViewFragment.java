/*
 * Shows one lesson's theory HTML in a WebView under a toolbar, inside a dialog. newInstance or
 * makeDialog sets the lesson id. loadLesson reads the lesson on a background AsyncTask, and
 * setLesson stores it and calls setData, which fills an HTML template with the content and a day
 * or night stylesheet. onSaveInstanceState keeps the lesson, its id and the WebView state.
 * onCreate reads these back and sets restored, which lets onCreateView render a saved lesson
 * without querying again. The toolbar's navigation icon dismisses the dialog.
 */
package uz.arabic.arabtiliniorganaman.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import uz.arabic.arabtiliniorganaman.MyApplication;
import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.database.DatabaseHelper;
import uz.arabic.arabtiliniorganaman.database.model.LessonModel;
import uz.arabic.arabtiliniorganaman.ui.base.BaseDialogFragment;
import uz.arabic.arabtiliniorganaman.utils.PreferencesManager;

public class WebViewFragment extends BaseDialogFragment {
    @BindView(R.id.webDetail) protected WebView webDetail;
    @BindView(R.id.toolbar) protected Toolbar toolbar;

    /**
     * True only when onCreate received a saved bundle; onCreateView reads it to choose between
     * rendering and loading.
     */
    private boolean restored;
    private int lessonId = 0;
    /**
     * Null until a load finishes or a saved lesson is restored; setData reads it without a null
     * check.
     */
    private LessonModel lessonModel;

    /**
     * setData fills {content} and then {css_name} with String.replace, which swaps every
     * occurrence literally. {scripts} is not replaced anywhere in this class, so the script
     * element keeps that text.
     */
    private String webContentWrapper =
            "<!DOCTYPE html>\n" +
                    "<html lang=\"ar\">\n" +
                    "<head>\n" +
                    "    <meta charset=\"UTF-8\">\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0;\">\n" +
                    "    <link href=\"{css_name}\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "<section>\n" +
                    "    <article>{content}</article>\n" +
                    "</section>\n" +
                    "<script type='application/javascript'>{scripts}</script></body>\n" +
                    "</html>";

    public static WebViewFragment newInstance(int lessonId) {
        WebViewFragment fragment = new WebViewFragment();
        // The id goes into a field, not the arguments, so after recreation it returns only through
        // the bundle that onCreate reads.
        fragment.lessonId = lessonId;
        return fragment;
    }

    public static void makeDialog(Activity activity, int lessonId) {
        WebViewFragment dialog = new WebViewFragment();
        dialog.lessonId = lessonId;
        // The cast requires the activity to be a FragmentActivity; show commits the transaction
        // under the tag "web_view".
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager().beginTransaction(), "web_view");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to happen before the window gets its content, so it is done here,
        // before the dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restored = true;
            lessonModel = savedInstanceState.getParcelable("lesson");
            lessonId = savedInstanceState.getInt("id");
        } else {
            restored = false;
        }

        // onCreate runs before onCreateDialog, which is where the style and theme take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lesson", lessonModel);
        outState.putInt("id", lessonId);
        // WebView.saveState writes its back-forward list into the same bundle.
        webDetail.saveState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, v);

        // setStatusBarColor exists from API 21, and the status bar colour is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        toolbar.setNavigationIcon(R.drawable.toolbar_home);
        toolbar.setNavigationOnClickListener(v1 -> getDialog().dismiss());
        // restored is true only when onCreate received a saved bundle. A lesson that had not loaded
        // before recreation is loaded now.
        if (restored && lessonModel != null) {
            setData();
        } else {
            loadLesson(lessonId);
        }
        return v;
    }


    /**
     * Queries through the application context, so the read does not need the fragment to be
     * attached. The result reaches setLesson on the main thread while the fragment is added.
     */
    public void loadLesson(int lessonId) {
        new AsyncTask<Integer, Void, LessonModel>() {
            @Override
            protected LessonModel doInBackground(Integer... params) {
                // params[0] is the lesson id handed to execute below.
                return DatabaseHelper.getInstance(MyApplication.getAppContext()).loadLessonContent(params[0]);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(LessonModel lesson) {
                // A dialog dismissed or recreated meanwhile has no context left to render with.
                if (isAdded()) {
                    setLesson(lesson);
                }
            }
        }.execute(lessonId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    private void setData() {
        toolbar.setTitle(lessonModel.getName());

        webDetail.getSettings().setBuiltInZoomControls(false);

        String content;

        PreferencesManager preferencesManager = new PreferencesManager(getContext());
        // Night mode picks nigh_default.css, otherwise mobile.css. The name is a relative link
        // resolved against the asset base URL below, so the file must exist in the app's assets.
        if (preferencesManager.isNightModeEnabled()) {
            content = webContentWrapper.replace("{content}", lessonModel.getTheoryContent()).replace("{css_name}", "nigh_default.css");
        } else {
            content = webContentWrapper.replace("{content}", lessonModel.getTheoryContent()).replace("{css_name}", "mobile.css");
        }

        // Built-in zoom with display controls off gives pinch zoom without on-screen zoom buttons.
        webDetail.getSettings().setBuiltInZoomControls(true);
        webDetail.getSettings().setSupportZoom(true);
        webDetail.getSettings().setDisplayZoomControls(false);
        // The base URL points at the asset folder, so a relative link such as mobile.css loads
        // from there; no history URL is given.
        webDetail.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }

    /**
     * Called from loadLesson's callback. It stores the lesson so onSaveInstanceState can save it,
     * then renders it. The lesson must be non-null because setData reads its name and content.
     */
    public void setLesson(LessonModel lesson) {
        lessonModel = lesson;
        setData();
    }

}
