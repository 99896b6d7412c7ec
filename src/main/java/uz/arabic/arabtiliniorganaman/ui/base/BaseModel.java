/*
 * Turns marker characters in stored text into HTML-like markup: runs of # open a tag and runs of @
 * close it, and the run length, from one to four, picks the tag.
 */
package uz.arabic.arabtiliniorganaman.ui.base;

public class BaseModel {

    protected final String parseHtml(String str) {
        // Longer runs are replaced before shorter ones so that @@@@ is not taken as four single @;
        // e.g. ##Title@@ becomes <p><mequran_title>Title</mequran_title></p>.
        return str
                .replaceAll("@@@@", "</qcf_p214_content></p>")
                .replaceAll("####", "<p><qcf_p214_content>")
                .replaceAll("@@@", "</qcf_bsml_content></p>")
                .replaceAll("###", "<p><qcf_bsml_content>")
                .replaceAll("@@", "</mequran_title></p>")
                .replaceAll("##", "<p><mequran_title>")
                .replaceAll("@", "</mequran_content></p>")
                .replaceAll("#", "<p><mequran_content>");

    }

    protected final String parseHtmlWithFont(String str) {
        return str
                .replaceAll("@@@@", "</qsf_p214_content>")
                .replaceAll("####", "<qsf_p214_content>")
                .replaceAll("@@@", "</qsf_bsml_content>")
                .replaceAll("###", "<qsf_bsml_content>")
                .replaceAll("@@", "</mequran_title_content>")
                .replaceAll("##", "<mequran_title_content>")
                .replaceAll("@", "</mequran_content>")
                .replaceAll("#", "<mequran_content>");
    }

    protected final String getAsHtml(String text) {
        String str = "";
        str += text;

        // Each @ opens a blue font span and each # closes it.
        str = str.replaceAll("@", "<font color='blue'>");
        str = str.replaceAll("#", "</font>");
        return str;
    }

}
