/*
 * Drives the dictionary screen under Robolectric, setting each search text straight on the search
 * field and checking the list adapter's count at once. Because no looper is idled between setText
 * and the check, filtering has to finish within setText.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.TestSupport;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void typingPartOfAWordListsItWithBothHalves() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();

        // A piece from the middle of the Uzbek word finds exactly one entry. Its row, built
        // directly from the adapter with no parent recycling, carries the Arabic form in tvArabic
        // and the Uzbek form in tvUzbek.
        activity.editSearch.setText("итоб");
        assertEquals(1, activity.listWords.getAdapter().getCount());
        View row = activity.listWords.getAdapter().getView(0, null, activity.listWords);
        assertEquals("كِتَابٌ", ((TextView) row.findViewById(R.id.tvArabic)).getText().toString());
        assertEquals("китоб", ((TextView) row.findViewById(R.id.tvUzbek)).getText().toString());

        // An Arabic prefix with its vowel marks also narrows the list to one entry.
        activity.editSearch.setText("قَلَ");
        assertEquals(1, activity.listWords.getAdapter().getCount());

        activity.editSearch.setText("zzz");
        assertEquals(0, activity.listWords.getAdapter().getCount());

        activity.editSearch.setText("");
        // Clearing the search brings back the full list of 40 entries.
        assertEquals(40, activity.listWords.getAdapter().getCount());
    }
}
