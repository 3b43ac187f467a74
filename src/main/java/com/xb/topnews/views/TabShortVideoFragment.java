/*
 * Shows a video tab with one fixed channel that it builds itself instead of fetching. Lazy init
 * builds the channel array on the io scheduler and hands it to the main thread. There it replaces
 * mChannels, refreshes mChannelAdapter and selects a page. The subscription is kept in the
 * inherited disposables.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.Channel;

import java.util.Arrays;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TabShortVideoFragment extends TabVideoFragment {
    @Override
    public void fetchDeletedArticles() {
        // Overridden as a no-op, so this tab never fetches deleted articles.
        return;
    }

    @Override
    public int getTabButtonOffDefaultSrc() {
        return R.mipmap.ic_tab_video_normal;
    }

    @Override
    public int getTabButtonOnDefaultSrc() {
        return R.mipmap.ic_tab_video_selected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_shortvideo, container, false);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // Channels load only on lazy init, not when the view is inflated.
        loadChannels();
    }

    private void loadChannels() {

        Disposable disposable = io.reactivex.Observable.create(new ObservableOnSubscribe<Channel[]>() {

            @Override
            public void subscribe(ObservableEmitter<Channel[]> emitter) {
                // The single channel is built in place, so the subscriber always receives exactly
                // one element.
                Channel channel = new Channel();
                channel.setCid("80");
                channel.setName("short_video");
                emitter.onNext(new Channel[]{channel});
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Channel[]>() {
            @Override
            public void accept(Channel[] channels) throws Exception {
                // Drops the result if the fragment was detached before delivery, since getString
                // and the adapter need an attached fragment.
                if (!isAdded()) return;
                if (channels.length == 0) return;

                // Select the home channel if present, otherwise the first one
                int homeIndex = 0;
                // The first channel whose isHome() is true is renamed and selected; if none is,
                // homeIndex stays 0 and the first page is shown.
                for (int i = 0; i < channels.length; i++) {
                    Channel channel = channels[i];
                    if (channel.isHome()) {
                        channel.setName(getString(R.string.channel_home));
                        homeIndex = i;
                        break;
                    }
                }

                // Clears mChannels before adding, so repeated loads don't duplicate channels.
                mChannels.clear();
                mChannels.addAll(Arrays.asList(channels));
                mChannelAdapter.notifyDataSetChanged();


                if (mChannels.size() > 0) {
                    setCurrentItem(homeIndex, false);
                }

            }
        });
        // Kept so the subscription can be disposed with the fragment's others.
        disposables.add(disposable);
    }
}
