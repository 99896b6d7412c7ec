/*
 * Shows a fixed about page in a WebView below a toolbar with a home button. onCreate inflates the
 * layout, sets up the toolbar, finds the WebView and then calls setData. setData fills an HTML
 * template with the text from getWebContent and the stylesheet name, sets the zoom options and
 * loads the page with the app's asset folder as its base URL. The WebView must be found before
 * setData runs, because setData uses webDetail directly.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Assigned in onCreate and null before that, so it must not be used earlier.
     */
    WebView webDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarWithHomeButton(toolbar);
        webDetail = findViewById(R.id.webDetail);
        setData();
    }

    private void setData() {
        webDetail.getSettings().setBuiltInZoomControls(false);
        // The template is filled by plain string replacement. {content} is replaced first, so any
        // "{css_name}" text inside the content would be replaced by the second call too.
        String html = ("<!DOCTYPE html>\n<html lang=\"ar\">\n<head>\n    <meta charset=\"UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0;\">\n    <link href=\"{css_name}\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">\n    <style>{styles}</style></head>\n<body>\n<section>\n    <article>{content}</article>\n</section>\n<script type='application/javascript'>{scripts}</script></body>\n</html>")
                .replace("{content}", getWebContent()).replace("{css_name}", "mobile.css");
        // Pinch zoom is enabled, while setDisplayZoomControls(false) keeps the on-screen zoom
        // buttons hidden.
        webDetail.getSettings().setBuiltInZoomControls(true);
        webDetail.getSettings().setSupportZoom(true);
        webDetail.getSettings().setDisplayZoomControls(false);
        // Relative links such as the stylesheet resolve against the app's assets
        webDetail.loadDataWithBaseURL("file:///android_asset/",html,"text/html", "utf-8", null);

    }

    /**
     * Returns fixed HTML paragraphs, each with a lang attribute, and uses named entities for the
     * guillemets. The string is placed into the page without escaping, so it must stay valid HTML
     * markup.
     */
    private String getWebContent(){
        return "<p lang=\"uz-Cyrl-UZ\">Ассалому алайкум ҳурматли дастуримиз фойдаланувчилари!</p>\n" +
                "<p lang=\"ru-RU\">www.dastur-sayti.example веб сайти ходимлари томонидан тайёрланган ушбу дастур араб тили қизиқувчилари учун ажойиб туҳфа бўлиб, у бир нечта араб тилини ўргатувчи китоблардан иборат. Жумладан улар, &laquo;Муаллими соний&raquo;, &laquo;Тартил&raquo;, &laquo;Тасриф&raquo;, &laquo;Жаноҳут толиб&raquo; ва &laquo;Араб тили дарслиги&raquo; китобларидан ташкил топган. Дастурнинг яна бир ютуғи шундаки, унда ҳар бир китоб бўйича тестлар берилган. Албатта, бу ўрганилган билимларни мустаҳкамлаш учун жуда фойдалидир.</p>\n" +
                "<p lang=\"ru-RU\"><a name=\"_GoBack\"></a> Қуръони каримни ўрганиш учун асосий манбалардан бўлган &laquo;Муаллими соний&raquo; ва &laquo;Тартил&raquo; китобларида суратли ва овозли шаклдаги маълумотлар ҳам берилгани ўқувчи учун ўрганишни осонлаштиради. Шунингдек, араб тили луғатлари ҳам овозли шаклда берилган. Бу ҳам ёд олиш ва талаффуз учун самарали воситадир.</p>\n" +
                "<p lang=\"ru-RU\">АНДРОИД тизимли қурилмаларга мосланган ушбу китоб оммага мўлжалланган бўлиб, мактаб ёшидаги бошланғич толиби илмларга ҳам, улуғ ёшдаги мустақил ўрганувчи кишиларга ҳам араб тилини ўзлаштиришда иншааллоҳ хизмат қилади.</p>\n" +
                "<p lang=\"uz-Cyrl-UZ\">Дастур икки қисмга: Назарий ва амалийга бўлинади.</p>\n" +
                "<p lang=\"uz-Cyrl-UZ\">Ҳозирда ушбу китобни дастурчиларимиз томонидан АНДРОИД тизимининг Play Market магазинига савол\u2011жавоб тарзида жойланмоқда.</p>\n" +
                "<p lang=\"ru-RU\">Иншааллоҳ келгусида бошқа араб тилига оид китобларни ҳам тайёрлаш режамиз бор. </p>\n" +
                "<p lang=\"uz-Cyrl-UZ\">Аллоҳ Ўзи муваффақ қилсин!</p>\n" +
                "<p lang=\"uz-Cyrl-UZ\"><br /> </p>";
    }

}
