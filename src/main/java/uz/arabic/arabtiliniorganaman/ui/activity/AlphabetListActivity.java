/*
 * Shows the Arabic letters in a four-column grid and, in a sliding panel, a horizontal pager of
 * letter details that moves one page at a time, playing each letter's raw audio. The grid list
 * stores each row of four in reverse of the audio numbering, and a second list holds the same
 * items in audio-file order for the pager. Tapping a cell converts its grid index to a pager index
 * and expands the panel; the toolbar action plays every letter in turn through play(int), while
 * the pager uses the inherited play() and getFileName. Collapsing or hiding the panel pauses
 * audio, and one currentPosition field is read as a grid index or a pager index depending on the
 * panel state.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.model.AlphabetItemModel;
import uz.arabic.arabtiliniorganaman.ui.adapter.AlphabetDetailAdapter;
import uz.arabic.arabtiliniorganaman.ui.adapter.AlphabetListAdapter;

public class AlphabetListActivity extends AudioBaseActivity {

    @BindView(R.id.recyclerAlphabet)
    RecyclerView recyclerAlphabet;

    @BindView(R.id.slidingLayout)
    SlidingUpPanelLayout slidingLayout;

    /**
     * When true, each finished clip in play(int) starts the next grid cell; it is cleared when the
     * chain reaches a placeholder or an index outside the list.
     */
    private boolean isPlayAll = false;
    /**
     * Hides the AudioBaseActivity field of the same name; this class's code, including getFileName
     * and the listeners set up here, reads and writes only this one. It holds a grid cell after
     * play(int) and a pager page after the pager scrolls.
     */
    private int currentPosition = -1;
    /**
     * Grid items, 32 in all: cells 0 to 27 are letters stored four per row in reverse, 28 to 30
     * are empty placeholders and 31 is the last letter.
     */
    List<AlphabetItemModel> letters;
    /**
     * Pager items, 29 in all: the same objects as in letters, reordered into audio-file order.
     */
    List<AlphabetItemModel> letterDetails;

    private AlphabetListAdapter adapter;
    private AlphabetDetailAdapter detailAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alphabet_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarWithHomeButton(findViewById(R.id.toolbar));


        // Leaving the expanded panel stops whatever the pager was playing.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    pause();
                }
            }
        });

        // Needs the player views that the base onCreate has already bound.
        initMediaListeners();
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        // In any panel state other than hidden or collapsed, back only hides the panel; the
        // activity is left only once the panel is already closed.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN && slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alphabet_list, menu);
        return true;
    }

    /**
     * Handles the click event of the MenuItems
     *
     * @param item the item that was clicked
     * @return whether the event was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Play-all starts at cell 3, which holds letter_1; the completion chain in play(int) then
        // moves on from there.
        if (id == R.id.action_alphabet_sound) {
            isPlayAll = true;
            play(3);
            return true;
        }
        // Other items go to AudioBaseActivity, which handles the home button and reports every
        // item as handled.
        return super.onOptionsItemSelected(item);
    }

    private void initAdapter() {
        letters = new ArrayList<>();
        letterDetails = new ArrayList<>();
        // Rows are entered in reverse: cells 0 to 3 hold letter_4 down to letter_1, and each later
        // row repeats the pattern.
        letters.add(new AlphabetItemModel("са", "ـث", "ـثـ", "ثـ", "ث", "letter_4"));
        letters.add(new AlphabetItemModel("та", "ـت", "ـتـ", "تـ", "ت", "letter_3"));
        letters.add(new AlphabetItemModel("ба", "ـب", "ـبـ", "بـ", "ب", "letter_2"));
        letters.add(new AlphabetItemModel("алиф", "ـا", "-", "-", "ا", "letter_1"));
        letters.add(new AlphabetItemModel("дал", "ـد", "ـد", "د", "د", "letter_8"));
        letters.add(new AlphabetItemModel("хо", "ـخ", "ـخـ", "خـ", "خ", "letter_7"));
        letters.add(new AlphabetItemModel("ҳа", "ـح", "ـحـ", "حـ", "ح", "letter_6"));
        letters.add(new AlphabetItemModel("жийм", "ـج", "ـجـ", "جـ", "ج", "letter_5"));
        letters.add(new AlphabetItemModel("сийн", "ـس", "ـسـ", "سـ", "س", "letter_12"));
        letters.add(new AlphabetItemModel("за", "ـز", "ـز", "ز", "ز", "letter_11"));
        letters.add(new AlphabetItemModel("ро", "ـر", "ـر", "ر", "ر", "letter_10"));
        letters.add(new AlphabetItemModel("зал", "ـذ", "ـذ", "ذ", "ذ", "letter_9"));
        letters.add(new AlphabetItemModel("то", "ـط", "ـطـ", "طـ", "ط", "letter_16"));
        letters.add(new AlphabetItemModel("дод", "ـض", "ـضـ", "ضـ", "ض", "letter_15"));
        letters.add(new AlphabetItemModel("сод", "ـص", "ـصـ", "صـ", "ص", "letter_14"));
        letters.add(new AlphabetItemModel("шийн", "ـش", "ـشـ", "شـ", "ش", "letter_13"));
        letters.add(new AlphabetItemModel("фа", "ـف", "ـفـ", "فـ", "ف", "letter_20"));
        letters.add(new AlphabetItemModel("ғойн", "ـغ", "ـغـ", "غـ", "غ", "letter_19"));
        letters.add(new AlphabetItemModel("ьайн", "", " ـعـ", "عـ", "ع", "letter_18"));
        letters.add(new AlphabetItemModel("зо", "ـظ", "ـظـ", "ظـ", "ظ", "letter_17"));
        letters.add(new AlphabetItemModel("мим", "ـم", "ـمـ", "مـ", "م", "letter_24"));
        letters.add(new AlphabetItemModel("лам", "ـل", "ـلـ", "لـ", "ل", "letter_23"));
        letters.add(new AlphabetItemModel("каф", "ـك", "ـكـ", "كـ", "ك", "letter_22"));
        letters.add(new AlphabetItemModel("қоф", "ـق", "ـقـ", "قـ", "ق", "letter_21"));
        // Uses the three-argument constructor, as do the placeholders below.
        letters.add(new AlphabetItemModel("лом алиф", "لا", "letter_28"));
        letters.add(new AlphabetItemModel("ҳа", "ـه", "ـهـ", "هـ", "ه", "letter_27"));
        letters.add(new AlphabetItemModel("вав", "ـو", "ـو", "و", "و", "letter_26"));
        letters.add(new AlphabetItemModel("нун", "ـن", "ـنـ", "نـ", "ن", "letter_25"));
        // Three empty placeholders fill cells 28 to 30 so the final letter lands in cell 31, on an
        // eighth row; play(int) ends play-all when it reaches them.
        letters.add(new AlphabetItemModel("", "", ""));
        letters.add(new AlphabetItemModel("", "", ""));
        letters.add(new AlphabetItemModel("", "", ""));
        letters.add(new AlphabetItemModel("йа", "ـي", "ـيـ", "يـ", "ي", "letter_29"));

        // Each block of four turns one grid row back into ascending file order: page 0 takes cell
        // 3 (letter_1) and page 3 takes cell 0 (letter_4).
        letterDetails.add(0, letters.get(3));
        letterDetails.add(1, letters.get(2));
        letterDetails.add(2, letters.get(1));
        letterDetails.add(3, letters.get(0));

        letterDetails.add(4, letters.get(7));
        letterDetails.add(5, letters.get(6));
        letterDetails.add(6, letters.get(5));
        letterDetails.add(7, letters.get(4));

        letterDetails.add(8, letters.get(11));
        letterDetails.add(9, letters.get(10));
        letterDetails.add(10, letters.get(9));
        letterDetails.add(11, letters.get(8));

        letterDetails.add(12, letters.get(15));
        letterDetails.add(13, letters.get(14));
        letterDetails.add(14, letters.get(13));
        letterDetails.add(15, letters.get(12));

        letterDetails.add(16, letters.get(19));
        letterDetails.add(17, letters.get(18));
        letterDetails.add(18, letters.get(17));
        letterDetails.add(19, letters.get(16));

        letterDetails.add(20, letters.get(23));
        letterDetails.add(21, letters.get(22));
        letterDetails.add(22, letters.get(21));
        letterDetails.add(23, letters.get(20));

        letterDetails.add(24, letters.get(27));
        letterDetails.add(25, letters.get(26));
        letterDetails.add(26, letters.get(25));
        letterDetails.add(27, letters.get(24));
        // The last letter, cell 31 with letter_29, becomes page 28, giving 29 pages; the
        // placeholders are left out.
        letterDetails.add(letters.get(letters.size() - 1));

        // itemCount is set only here, after onCreate has already run initMediaListeners.
        itemCount = letterDetails.size();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerAlphabet.setLayoutManager(layoutManager);
        recyclerAlphabet.setHasFixedSize(true);
        // Grid taps pass the adapter position, which openLetterDetail converts to a pager page.
        adapter = new AlphabetListAdapter(this, letters, position -> {
            openLetterDetail(position);
        });
        recyclerAlphabet.setAdapter(adapter);

        // recyclerPager and its PagerSnapHelper come from AudioBaseActivity, so this adapter's
        // items are shown one page at a time.
        detailAdapter = new AlphabetDetailAdapter(getCurrentContext(), letterDetails);
        recyclerPager.setLayoutManager(new LinearLayoutManager(getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPager.setAdapter(detailAdapter);
    }

    /**
     * Plays one grid cell's clip and sets that cell's status in the adapter; unlike the inherited
     * play(), it names the file from letters directly, not through getFileName. Any index outside
     * 0 to 31 ends play-all and pauses.
     */
    private void play(int index) {
        if (index > -1 && index < letters.size()) {
            // Grid cells 28..30 are empty placeholders; playback stops there
            if (index >= 28 && index <= 30) {
                // Example: after cell 31 finishes, 31 % 4 is 3, so the next index is 30, a
                // placeholder; the chain stops here with cell 31's status cleared.
                isPlayAll = false;
                adapter.setItemStatus(currentPosition, false);
                return;
            }
            currentPosition = index;
            adapter.setItemStatus(index, true);
            releaseMP();
            // The raw resource is found by the item's stored name, for example letter_1 for cell
            // 3.
            player = MediaPlayer.create(this, getResources().getIdentifier(letters.get(index).getAudioRawName(), "raw", this.getPackageName()));
            // create has already prepared the player, so it can start at once.
            player.start();
            player.setOnCompletionListener(mediaPlayer -> {
                if (isPlayAll) {
                    // Rows are laid out right-to-left: walk each row backwards, then jump to the next row's end
                    int i = currentPosition % 4 == 0 ? currentPosition + 7 : currentPosition - 1;
                    // Trace from cell 3: 3, 2, 1, 0, then 0 % 4 == 0 gives 7, then 6, 5, 4, then
                    // 11, and so on until 24 jumps to 31.
                    play(i);
                } else {
                    // Outside play-all, only the finished cell's status is cleared.
                    adapter.setItemStatus(currentPosition, false);
                }
            });
        } else {
            isPlayAll = false;
            pause();
        }
    }

    /**
     * Acts only while the panel is hidden or collapsed; taps made while it is open do nothing.
     */
    private void openLetterDetail(int position) {
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {

            // Letter cells keep their row and reverse their column: cell 1 gives 0 + (3 - 1) = 2,
            // the page of letter_3, and cell 4 gives 4 + 3 = 7. Cells 28 to 31, the placeholders
            // and the final letter, all map to page 28.
            int detailPosition = position < 28 ? (position / 4) * 4 + (3 - position % 4) : 28;
            // Stops any grid playback before the pager takes over.
            pause();
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            recyclerPager.scrollToPosition(detailPosition);
        }
    }

    @Override
    protected String getFileName() {
        // With the panel hidden, currentPosition is read as a grid cell; in any other state,
        // collapsed included, it is read as a pager page.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            return letters.get(currentPosition).getAudioRawName();

        } else {
            return letterDetails.get(currentPosition).getAudioRawName();

        }
    }

    /**
     * Sets up the same controls as the base method, but the lambdas here write this class's
     * currentPosition, the one getFileName reads, not the hidden base field.
     */
    @Override
    protected void initMediaListeners() {
        // currentPosition is not changed here; the scroll listener sets it from the snapped page
        // after the move.
        imgNext.setOnClickListener(v -> {
            recyclerPager.scrollToPosition(currentPosition + 1);
        });
        imgPrev.setOnClickListener(v -> {
            recyclerPager.scrollToPosition(currentPosition - 1);
        });
        imgPlayPause.setOnClickListener(v -> {

            // isAutoPlay flips on every press, so after a press that starts playback it stays on
            // and each later page change starts that page's clip.
            isAutoPlay = !isAutoPlay;
            if (player != null && player.isPlaying()) {
                pause();
                // Gray marks auto-play as off, the accent color marks it as on.
                imgPlayPause.setColorFilter(getResources().getColor(R.color.colorGray));
            } else {
                play();
                imgPlayPause.setColorFilter(getResources().getColor(R.color.colorAccent));
            }
        });
        imgRepeat.setOnClickListener(v -> {
            // Repeat affects only the inherited play(), whose completion listener restarts the
            // clip; play(int) sets its own listener.
            isRepeatOne = !isRepeatOne;
            imgRepeat.setColorFilter(getResources().getColor(isRepeatOne ? R.color.colorAccent : R.color.colorGray));
        });
        // The total is fixed at 29, the size of letterDetails; itemCount is still 0 here because
        // onCreate calls this before initAdapter.
        tvPosition.setText(String.format(Locale.ENGLISH, "%d/%d", 1, 29));
        recyclerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Stays -1 when no page is snapped.
                int snapPosition = -1;
                if (recyclerPager.getLayoutManager() != null) {
                    // onScrolled runs on every scroll step, so each step releases the current
                    // player and, while auto-play is on, starts the clip of the page snapped at
                    // that moment.
                    View snapView = snapHelper.findSnapView(recyclerPager.getLayoutManager());
                    if (snapView != null) {
                        snapPosition = recyclerPager.getLayoutManager().getPosition(snapView);
                    }
                }

                currentPosition = snapPosition;

                if (player != null) {
                    pause();
                    releaseMP();
                }

                if (isAutoPlay) {
                    play();
                }
                // Page 0 is shown as 1/29.
                tvPosition.setText(String.format(Locale.ENGLISH, "%d/%d", snapPosition + 1, 29));

            }
        });
    }

}
