/*
 * Shows a grid of folders from VideoRepository and refreshes it when the activity is created and
 * on swipe-to-refresh. reloadFolders fetches the new folder list and diffs it against the
 * adapter's current list with an inlined middle-snake search that uses a forward and a backward
 * array. It then refills the adapter's list and reports each difference to a batching callback,
 * working from the last matching run to the first. The field folders holds the latest repository
 * result, while the adapter keeps its own list. Back opens Start_Screen as a new task and finishes
 * this activity, and the menu opens the equalizer, a store page or a share chooser.
 */
package com.sydevo.AllVideoDownloader.Player_Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.c.e;
import b.q.b.b_2;
import b.q.b.c_2;
import b.q.b.n;

import app.media.player.adapter.FolderAdapter;
import app.media.player.model.FolderInfo;
import app.media.player.data.FolderDiffCallback;
import app.media.player.data.VideoRepository;
import com.allvideo.app.ads.AdLoader;

import com.sydevo.AllVideoDownloader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FolderList_Activity extends e {

    public FolderAdapter folderAdapter;
    /**
     * Starts empty and is replaced by the repository's list on every reloadFolders call.
     */
    public List<FolderInfo> folders = new ArrayList<>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_list);
        RelativeLayout relativeLayout = findViewById(R.id.adMobView11);
        AdLoader loader = new AdLoader(this,relativeLayout);
        loader.load();

        this.recyclerView = findViewById(R.id.videoRecycler);
        this.refreshLayout = findViewById(R.id.swipeToRefresh);
        s().c(true);
        s().d(true);
        setTitle("HD Video Player");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        this.folderAdapter = new FolderAdapter(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(this.folderAdapter);
        // The first load runs on this thread before the refresh listener is attached, so the grid
        // is filled before the user can pull to refresh.
        reloadFolders();
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {
            public void onRefresh() {
                reloadFolders();
                // The spinner can be stopped right away because reloadFolders, including the diff
                // and the adapter updates, finishes synchronously before this line runs.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean w() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context applicationContext = getApplicationContext();
        applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_PRIVATE).getBoolean("size", true);
    }

    /**
     * Compares items only through callback.areItemsTheSame. Every split range is processed before
     * the adapter is touched, so the adapter's old list must not change while this method runs.
     */
    public void reloadFolders() {
        this.folders.clear();
        this.folders = new VideoRepository(getApplicationContext()).getFolders();
        Log.v("folderlist", String.valueOf(this.folders));
        FolderAdapter adapter = this.folderAdapter;
        List<FolderInfo> newFolders = this.folders;
        List<FolderInfo> oldFolders = adapter.folders;
        FolderDiffCallback callback = new FolderDiffCallback(oldFolders, newFolders);
        int oldSize = oldFolders.size();
        int newSize = callback.newList.size();
        ArrayList<n.f> snakes = new ArrayList<>();
        ArrayList<n.e> rangeStack = new ArrayList<>();
        // The work stack starts with one range covering the whole old list (0 to oldSize) and the
        // whole new list (0 to newSize).
        rangeStack.add(new n.e(0, oldSize, 0, newSize));
        // max is the offset that maps diagonal k to array index max + k. For example, 3 old and 5
        // new items give max = 2 + 8 = 10, arrays of length 20, and diagonal 0 at index 10.
        int max = Math.abs(oldSize - newSize) + (oldSize + newSize);
        int arraySize = max * 2;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        // Ranges that produce no snake are parked here and reused as left ranges, which avoids
        // allocating new ones.
        ArrayList<n.e> rangePool = new ArrayList<>();
        // Split every range at its middle snake until no range is left
        while (!rangeStack.isEmpty()) {
            // The stack is last in, first out, so the most recently pushed range is split first.
            n.e range = rangeStack.remove(rangeStack.size() - 1);
            int oldStart = range.a;
            int oldEnd = range.b;
            int newStart = range.c;
            int newEnd = range.d;
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            n.f snake;
            findSnake: {
                // If either side of the range is empty, no search runs, snake stays null, and the
                // range goes to the pool.
                if (oldLength >= 1 && newLength >= 1) {
                    int delta = oldLength - newLength;
                    // This is the largest number of edit steps each direction may need, the
                    // ceiling of half the total length. For 3 and 4 items it is (3 + 4 + 1) / 2 =
                    // 4.
                    int dLimit = (oldLength + newLength + 1) / 2;
                    int fillStart = max - dLimit - 1;
                    int fillEnd = max + dLimit + 1;
                    // Only the diagonals this search can reach are reset. Forward x starts at 0,
                    // and backward x starts at oldLength, shifted by delta because backward
                    // diagonals are centred on delta.
                    Arrays.fill(forward, fillStart, fillEnd, 0);
                    Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldLength);
                    // an odd delta means the paths can only meet during the forward pass
                    int checkInForward;
                    if (delta % 2 != 0) {
                        checkInForward = 1;
                    } else {
                        checkInForward = 0;
                    }
                    int d = 0;
                    searchLoop: while (d <= dLimit) {
                        int minK = -d;
                        int k = minK;
                        boolean reverse;
                        while (true) {
                            if (k > d) {
                                // backward pass for this d
                                int backK = minK;
                                while (true) {
                                    if (backK > d) {
                                        d++;
                                        continue searchLoop;
                                    }
                                    // Backward diagonals are counted from the range's end corner,
                                    // so each one is offset by delta.
                                    int shiftedK = backK + delta;
                                    int x;
                                    boolean removal;
                                    // At the upper edge the path must come from diagonal k-1. At
                                    // the lower edge it must come from k+1 with x reduced by one.
                                    // Otherwise the neighbour with the smaller x, which has moved
                                    // further back, is chosen.
                                    if (shiftedK != d + delta) {
                                        if (shiftedK != minK + delta) {
                                            int index = max + shiftedK;
                                            if (backward[index - 1] < backward[index + 1]) {
                                                x = backward[max + shiftedK - 1];
                                                removal = false;
                                            } else {
                                                x = backward[max + shiftedK + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[max + shiftedK + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[max + shiftedK - 1];
                                        removal = false;
                                    }
                                    int y = x - shiftedK;
                                    // Walks backwards along the diagonal while the old item x-1
                                    // and the new item y-1, both offset by the range starts,
                                    // match.
                                    for (; x > 0 && y > 0 && callback.areItemsTheSame(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                                    int backIndex = max + shiftedK;
                                    backward[backIndex] = x;
                                    // With an even delta, overlap is tested here. The paths meet
                                    // when this diagonal is inside the forward pass's set for d
                                    // and forward x is at least backward x.
                                    if (checkInForward == 0 && shiftedK >= minK && shiftedK <= d && forward[backIndex] >= backward[backIndex]) {
                                        snake = new n.f();
                                        // Records backward x, x minus the diagonal, and the
                                        // overlap length (forward x minus backward x) as the
                                        // result.
                                        snake.b = (snake.a = backward[backIndex]) - shiftedK;
                                        snake.c = forward[backIndex] - backward[backIndex];
                                        snake.d = removal;
                                        reverse = true;
                                        break;
                                    }
                                    backK += 2;
                                }
                                break;
                            }
                            // forward pass step for diagonal k
                            int x;
                            boolean removal;
                            // Mirrors the backward step. At k == -d the path comes from k+1
                            // unchanged, at k == d it comes from k-1 plus one, and otherwise it
                            // takes the larger x.
                            if (k != minK) {
                                if (k != d) {
                                    int index = max + k;
                                    int leftValue = forward[index - 1];
                                    removal = true;
                                    if (leftValue < forward[index + 1]) {
                                        x = forward[max + k + 1];
                                        removal = false;
                                    } else {
                                        x = forward[max + k - 1] + 1;
                                    }
                                } else {
                                    removal = true;
                                    x = forward[max + k - 1] + 1;
                                }
                            } else {
                                x = forward[max + k + 1];
                                removal = false;
                            }
                            int y = x - k;
                            // Extends along the diagonal while consecutive old and new items
                            // match.
                            for (; x < oldLength && y < newLength && callback.areItemsTheSame(oldStart + x, newStart + y); x++, y++) {}
                            int forwardIndex = max + k;
                            forward[forwardIndex] = x;
                            // With an odd delta, only diagonals delta-(d-1) through delta+(d-1),
                            // which the previous backward round covered, can overlap. They meet
                            // once forward x is at least backward x.
                            if (checkInForward == 0 || k < delta - d + 1 || k > delta + d - 1 || forward[forwardIndex] < backward[forwardIndex]) {
                                k += 2;
                                continue;
                            }
                            snake = new n.f();
                            snake.b = (snake.a = backward[forwardIndex]) - k;
                            snake.c = forward[forwardIndex] - backward[forwardIndex];
                            snake.d = removal;
                            reverse = false;
                            break;
                        }
                        snake.e = reverse;
                        break findSnake;
                    }
                    // Reached only if no overlap is found within dLimit rounds.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                snake = null;
            }
            if (snake != null) {
                // A zero-length result is not kept, but it still splits the range below.
                if (snake.c > 0) {
                    snakes.add(snake);
                }
                // Converts the range-relative start into absolute positions in both lists.
                snake.a += range.a;
                snake.b += range.c;
                // range before the snake
                n.e leftRange;
                if (rangePool.isEmpty()) {
                    leftRange = new n.e();
                } else {
                    leftRange = rangePool.remove(rangePool.size() - 1);
                }
                leftRange.a = range.a;
                leftRange.c = range.c;
                // For a forward result the edit step comes before the run. The left range
                // therefore stops one item earlier on the new side when removal is false, or on
                // the old side when removal is true. For example, a start of (4, 3) with removal
                // true gives left ends of 3 and 3.
                if (snake.e) {
                    leftRange.b = snake.a;
                    leftRange.d = snake.b;
                } else if (!snake.d) {
                    leftRange.b = snake.a;
                    leftRange.d = snake.b - 1;
                } else {
                    leftRange.b = snake.a - 1;
                    leftRange.d = snake.b;
                }
                rangeStack.add(leftRange);
                // the current range is reused for the part after the snake
                // For a backward snake the edit step comes after the run, so the right range skips
                // one more old item (removal) or new item (insertion).
                if (snake.e) {
                    if (!snake.d) {
                        range.a = snake.a + snake.c;
                        range.c = snake.b + snake.c + 1;
                    } else {
                        range.a = snake.a + snake.c + 1;
                        range.c = snake.b + snake.c;
                    }
                } else {
                    range.a = snake.a + snake.c;
                    range.c = snake.b + snake.c;
                }
                // The right range is pushed after the left one, so it is split first.
                rangeStack.add(range);
            } else {
                rangePool.add(range);
            }
        }
        Collections.sort(snakes, n.a);
        n.c_2 diffResult = new n.c_2(callback, snakes, forward, backward, true);
        // The adapter's list already holds the new contents when the update calls below are made.
        adapter.folders.clear();
        adapter.folders.addAll(newFolders);
        c_2 batchingCallback = new c_2(new b_2(adapter));
        ArrayList<n.d_2> postponedUpdates = new ArrayList<>();
        int posOld = diffResult.e;
        int posNew = diffResult.f;
        // dispatch removals, insertions, moves and changes from the last snake to the first
        for (int snakeIndex = diffResult.a.size() - 1; snakeIndex >= 0; snakeIndex--) {
            n.f snake = diffResult.a.get(snakeIndex);
            int snakeSize = snake.c;
            int endX = snake.a + snakeSize;
            int endY = snake.b + snakeSize;
            // This handles the old positions between the run's end and posOld. Without
            // diffResult.g, one call covers the block; for example, endX 2 and posOld 5 give a(2,
            // 3). With it, each position is handled singly from the end.
            if (endX < posOld) {
                if (!diffResult.g) {
                    batchingCallback.a(endX, posOld - endX);
                } else {
                    while (true) {
                        posOld--;
                        if (posOld < endX) {
                            break;
                        }
                        int[] oldFlags = diffResult.b;
                        // Only the low five bits pick the branch, and the bits above them are
                        // passed to n.c_2.b.
                        int flag = oldFlags[posOld] & 31;
                        if (flag == 0) {
                            batchingCallback.a(posOld, 1);
                            // After each single-position a call, every postponed entry's b is
                            // lowered by one.
                            for (n.d_2 update : postponedUpdates) {
                                update.b--;
                            }
                        } else if (flag == 4 || flag == 8) {
                            n.d_2 update = n.c_2.b(postponedUpdates, oldFlags[posOld] >> 5, false);
                            batchingCallback.b(posOld, update.b - 1);
                            if (flag == 4) {
                                batchingCallback.d(update.b - 1, 1, null);
                            }
                        } else if (flag == 16) {
                            // Stores an entry that a later branch with a matching value looks up
                            // through n.c_2.b.
                            postponedUpdates.add(new n.d_2(posOld, posOld, true));
                        } else {
                            // Any other low-bit value stops the dispatch with an exception.
                            throw new IllegalStateException("unknown flag for pos " + posOld + " " + Long.toBinaryString(flag));
                        }
                    }
                }
            }
            // This handles the new positions between the run's end and posNew, always at old
            // position endX. For example, endY 4 and posNew 7 give c(endX, 3).
            if (endY < posNew) {
                int insertCount = posNew - endY;
                if (!diffResult.g) {
                    batchingCallback.c(endX, insertCount);
                } else {
                    while (true) {
                        // Counts down so the new positions are handled from last to first.
                        insertCount--;
                        if (insertCount < 0) {
                            break;
                        }
                        int[] newFlags = diffResult.c;
                        int flag = newFlags[endY + insertCount] & 31;
                        if (flag == 0) {
                            batchingCallback.c(endX, 1);
                            for (n.d_2 update : postponedUpdates) {
                                update.b++;
                            }
                        } else if (flag == 4 || flag == 8) {
                            batchingCallback.b(n.c_2.b(postponedUpdates, newFlags[endY + insertCount] >> 5, true).b, endX);
                            if (flag == 4) {
                                batchingCallback.d(endX, 1, null);
                            }
                        } else if (flag == 16) {
                            postponedUpdates.add(new n.d_2(endY + insertCount, endX, false));
                        } else {
                            throw new IllegalStateException("unknown flag for pos " + (endY + insertCount) + " " + Long.toBinaryString(flag));
                        }
                    }
                }
            }
            // Inside the matched run, each old position whose low five bits equal 2 gets a d call.
            while (--snakeSize >= 0) {
                int position = snake.a + snakeSize;
                if ((diffResult.b[position] & 31) == 2) {
                    batchingCallback.d(position, 1, null);
                }
            }
            // The next, earlier run's gap ends where this run starts.
            posOld = snake.a;
            posNew = snake.b;
        }
        batchingCallback.e();
    }

    @Override
    public void onBackPressed() {
        // The new-task flag is set before this activity finishes.
        Intent intent = new Intent(this, Start_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jktoolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        Intent intent = null;

        // R.id.qua opens Equalizer_Activity, home acts as Back, and every other item goes through
        // the switch and then to the superclass.
        if (itemId != R.id.qua) {
            // The toolbar Up button behaves like Back.
            if (itemId != android.R.id.home) {

                switch (itemId) {
                    case R.id.ic_rate:
                        try {
                            // If no activity can handle this view intent, the exception is caught
                            // and a long toast is shown.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.ic_share:
                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", "Super HD Max player");
                            String link = "https://play.google.com/store/apps/developer?id=" + getPackageName();
                            shareIntent.putExtra("android.intent.extra.TEXT",
                                    "\nSuper HD  Video player is one of the best app to pplay all type of video including 4K and other high formate Video from your device, it supports all format of video including MP4, AVI, AAC3. This is the best player you find on the store for enjoying your video, movie, songs, etc\n\n"
                                    + link);
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                            // sharing failures are ignored
                        }
                        break;
                    case R.id.ic_more:
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                        startActivity(intent);

                  break;
                }

                // Rate, share and more all return the superclass's result.
                return super.onOptionsItemSelected(menuItem);
            }
            onBackPressed();
            return true;
        }
        intent = new Intent(this, Equalizer_Activity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(menuItem);
    }
}
