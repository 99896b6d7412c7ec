/*
 * Shows a horizontally scrolling list of Arabic letter cards and gives the audio base class the
 * raw resource name for the card at currentPosition. onCreate sets up the toolbar, resets the
 * position to the first card, and then builds the view pager. initViewPager fills the letter list,
 * attaches a LetterListAdapter and a horizontal layout manager to recyclerPager, records the item
 * count and calls initMediaListeners. getFileName indexes the same list, so it needs initLetters
 * to have run before any file name is requested.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.model.LetterModel;
import uz.arabic.arabtiliniorganaman.ui.adapter.LetterListAdapter;

public class LettersActivity extends AudioBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarWithHomeButton(findViewById(R.id.toolbar));
        // Starting at 0 makes getFileName return "harf_1" until the position is changed elsewhere.
        currentPosition = 0;
        // The list is built inside this call, so getFileName cannot be used before this line has
        // run.
        initViewPager();
    }

    @Override
    protected String getFileName() {
        // The position maps directly to the insertion order in initLetters: for example, position
        // 15 gives "harf_18_2" and position 16 gives "harf_18". A position outside 0 to 26 throws
        // IndexOutOfBoundsException from ArrayList.get.
        return letters.get(currentPosition).getRawName();
    }

    /**
     * The order matters here: letters must exist before the adapter is built and before itemCount
     * is read, and the media listeners are wired last, once both are set.
     */
    private void initViewPager() {
        initLetters();
        recyclerPagerAdapter = new LetterListAdapter(getCurrentContext(), letters);
        // The layout is horizontal and not reversed, so position 0 (the first letter added) sits
        // at the start edge.
        recyclerPager.setLayoutManager(new LinearLayoutManager(getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPager.setAdapter(recyclerPagerAdapter);
        // There are 27 entries, so itemCount is 27 and the valid positions are 0 to 26.
        itemCount = letters.size();
        initMediaListeners();
    }

    /**
     * These fields stay null until initViewPager runs. The list field is shared by the adapter and
     * by getFileName.
     */
    ArrayList<LetterModel> letters;
    LetterListAdapter recyclerPagerAdapter;

    /**
     * Each call replaces the list with a new one. The order of the add calls defines every card's
     * position. Some entries reuse one drawable with different raw names, such as harf_18 with
     * "harf_18_2" and "harf_18", or harf_20 with "harf_20_2" and "harf_20".
     */
    private void initLetters() {
        letters = new ArrayList<>();
        letters.add(new LetterModel(R.drawable.harf_1,"harf_1", "Ба ب ҳарфи. Икки лабнинг бир-бирига тегиши билан чиқади. "));
        letters.add(new LetterModel(R.drawable.harf_3,"harf_3", " Айн ع ҳарфи. Ҳалқумнинг ўртасидан чиқади. "));
        letters.add(new LetterModel(R.drawable.harf_4,"harf_4", " Ҳа ح ҳарфи. Ҳалқумнинг ўртасидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_5,"harf_5", "Ғойн غ ҳарфи. Ҳалқумнинг оғизга яқин тарафидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_6,"harf_6", "Хо خ ҳарфи. Ҳалқумнинг оғизга яқин тарафидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_7,"harf_7", "Қоф ق ҳарфи. Тилнинг энг охирги қисми ва юқорисидаги юқори танглайдан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_8,"harf_8", "Каф ك ҳарфи. Тилнинг охирги қисми бўлмиш ق махражини пастроғидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_9,"harf_9", "Жим ج ҳарфи. Тилнинг ўртаси ва унинг қаршисидаги юқори танглайдан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_10,"harf_10", "Шин  ش ҳарфи. Тилнинг ўртаси ва унинг қаршисидаги юқори танглайдан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_11,"harf_11", "Йа ي ҳарфи. Тилнинг ўртаси ва унинг қаршисидаги юқори танглайдан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_12,"harf_12", "Зод ض ҳарфи. Тилнинг энг чети ва қаршисидаги жағ тишларнинг ички деворидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_13,"harf_13", "Ҳа ه ҳарфи. Ҳалқумнинг энг охирги қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_14,"harf_14", "Лам ل ҳарфи. Тилнинг икки чети бошланган жойи билан олд қисмлари рўпарасидаги танглайнинг тиш илдизларини қоплаган жойидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_16,"harf_16", "Нун ن ҳарфи. Тилнинг олд қисми қаршисидаги танглай билан ل махражидан бир оз пастроқ жойдан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_17,"harf_17", "Ро ر ҳарфи тил олд томонининг бир оз юза қисми ва қаршисидаги танглайдан чиқади. "));
        // This entry shares its image with the next one but plays its own "harf_18_2" audio, and
        // its text describes two letters.
        letters.add(new LetterModel(R.drawable.harf_18,"harf_18_2", "Дол د ҳарфи. Тилнинг олд қисми ва юқори тишларнинг ички қисмидан чиқади. Та ت ҳарфи. Тилнинг олд қисми ва юқори тишларнинг ички қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_18,"harf_18", "Та ت ҳарфи. Тилнинг олд қисми ва юқори тишларнинг ички қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_19,"harf_19", "То ط ҳарфи. Тилнинг олд қисми ва юқори тишларнинг ички қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_20,"harf_20_2", "Син س ҳарфи. Тилнинг олд қисми ва пастки олди тишларнинг  юқори қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_20,"harf_20", "За ز ҳарфи. Тилнинг олд қисми ва пастки олди тишларнинг  юқори қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_21,"harf_21", "Сод ص ҳарфи. Тилнинг олд қисми ва пастки олди тишларнинг  юқори қисмидан чиқади."));
        letters.add(new LetterModel(R.drawable.harf_22,"harf_22", "Са ث ҳарфи. Тилнинг учи билан юқори олд тишларнинг учи."));
        letters.add(new LetterModel(R.drawable.harf_22,"harf_22_2", "Зал ذ ҳарфи. Тилнинг учи билан юқори олд тишларнинг учи."));
        letters.add(new LetterModel(R.drawable.harf_23,"harf_23", "Зо ظ ҳарфи. Тилнинг учи билан юқори олд тишларнинг учи."));
        letters.add(new LetterModel(R.drawable.harf_24,"harf_24", "Фа ف ҳарфи. Пастки лабнинг ички қисми билан юқори олд тишларнинг учи."));
        letters.add(new LetterModel(R.drawable.harf_25,"harf_25", "Вав و ҳарфи. Икки лабнинг бир-бирига тегиши билан чиқади. "));
        letters.add(new LetterModel(R.drawable.harf_27,"harf_27", "Мим م ҳарфи. Икки лабнинг бир-бирига тегиши билан чиқади. "));
        itemCount = letters.size();
    }

    /**
     * The base class is given the activity_letters layout, whose views, such as R.id.toolbar, this
     * activity looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_letters;
    }
}
