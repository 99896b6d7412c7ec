/*
 * Drives a horizontal pager that settles on one page at a time, with previous, play/pause, repeat
 * and next controls and a position label. Subclasses supply the layout and, through getFileName,
 * the raw audio name for the current position; play() turns that name into a resource and plays
 * it. One MediaPlayer is held in player: each new clip releases the old one, pause keeps it, and
 * onDestroy frees it. initMediaListeners must run after onCreate has bound the views, and
 * itemCount must be set first if the label's total is to be right.
 */
package uz.arabic.arabtiliniorganaman.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import uz.arabic.arabtiliniorganaman.R;
import uz.arabic.arabtiliniorganaman.base.BaseActivity;

public abstract class AudioBaseActivity extends BaseActivity {

    @BindView(R.id.imgPrev)
    protected ImageView imgPrev;
    @BindView(R.id.imgPlayPause)
    protected ImageView imgPlayPause;
    @BindView(R.id.imgRepeat)
    protected ImageView imgRepeat;

    @BindView(R.id.imgNext)
    protected ImageView imgNext;
    @BindView(R.id.recyclerPager)
    RecyclerView recyclerPager;

    @BindView(R.id.tvPosition)
    protected TextView tvPosition;

    /**
     * Page that getFileName resolves; the scroll listener sets it from the snapped page, or to -1
     * when none is snapped.
     */
    protected int currentPosition;
    /**
     * Total shown after the slash in tvPosition; read when initMediaListeners runs and on every
     * scroll.
     */
    protected int itemCount = 0;
    /**
     * The only player held; null after releaseMP or a failed create.
     */
    protected MediaPlayer player;
    protected boolean isRepeatOne = false;
    protected boolean isAutoPlay = false;
    /**
     * Created in onCreate and used by the scroll listener to find the snapped page.
     */
    SnapHelper snapHelper;

    protected abstract int getLayoutResId();

    protected abstract String getFileName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views exist.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        // PagerSnapHelper makes the pager settle on a single item after each drag or fling.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerPager);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item is reported handled, so a subclass that passes an item here gets true even if
        // nothing happened.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    protected void initMediaListeners() {
        imgNext.setOnClickListener(v -> {
            recyclerPager.scrollToPosition(currentPosition + 1);
        });
        imgPrev.setOnClickListener(v -> {
            recyclerPager.scrollToPosition(currentPosition - 1);
        });
        imgPlayPause.setOnClickListener(v -> {
            isAutoPlay = !isAutoPlay;

            if (player != null && player.isPlaying()) {
                pause();
                imgPlayPause.setColorFilter(getResources().getColor(R.color.colorGray));
            } else {
                play();
                imgPlayPause.setColorFilter(getResources().getColor(R.color.colorAccent));
            }
        });
        imgRepeat.setOnClickListener(v -> {
            isRepeatOne = !isRepeatOne;
            imgRepeat.setColorFilter(getResources().getColor(isRepeatOne ? R.color.colorAccent : R.color.colorGray));
        });
        // Shows page 1 before any scroll; if itemCount is still 0 the label reads 1/0.
        tvPosition.setText(String.format(Locale.ENGLISH, "%d/%d", 1, itemCount));
        recyclerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int snapPosition = -1;
                if (recyclerPager.getLayoutManager() != null) {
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
                tvPosition.setText(String.format(Locale.ENGLISH, "%d/%d", snapPosition + 1, itemCount));

            }
        });
    }

    /**
     * getFileName is read at call time, so what plays depends on currentPosition and any subclass
     * state it reads. getIdentifier returns 0 for an unknown name, and MediaPlayer.create returns
     * null when it cannot open the resource; if create throws instead, player is still null from
     * releaseMP, so either way the retry toast is shown.
     */
    protected final void play() {
        String fileName = getFileName();
        Log.d("audio", "getFileName: " + fileName);
        int resourceId = getResources().getIdentifier(fileName, "raw", this.getPackageName());

        // A paused or finished player is let go before the next one replaces it.
        releaseMP();
        try {
            player = MediaPlayer.create(this, resourceId);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        if (player == null) {
            showToast("Кайтадан урининг");
            return;
        }

        // create has already prepared the player, so it can start at once.
        player.start();
        // With repeat on, a finished clip restarts from its beginning on the same player;
        // otherwise it stays completed until released.
        player.setOnCompletionListener(mp -> {
            if (isRepeatOne) {
                player.start();
            }
        });
    }

    /**
     * The player is kept for a later release; play() always builds a new one, so pressing play
     * again starts the clip from the beginning.
     */
    protected final void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player so no audio plays after the activity is gone.
        releaseMP();
    }

    protected final void releaseMP() {
        if (player != null) {
            try {
                player.release();
                // Nulling after release lets every null check skip the released player; if release
                // throws, the field keeps the old reference.
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
