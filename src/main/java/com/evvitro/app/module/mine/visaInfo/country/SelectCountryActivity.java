/*
 * Lets the user pick a country from an indexed list with a hot-country header and a search
 * overlay, and returns the chosen name. initData posts MSG_LOAD_DATA, and the handler starts one
 * worker thread that loads mCountries through CountryManager and posts MSG_LOAD_SUCCESS or
 * MSG_LOAD_FAILED back. On success, initIndexLayout runs on the handler's thread, fills the
 * indexed adapter, adds the hot header and registers click listeners. Any pick calls setBackData,
 * which sets an OK result carrying the name under "contentStr" and finishes. Typing in the
 * SearchView shows SearchFragment and forwards the query, and clearing the text or pressing back
 * hides it again.
 */
package com.evvitro.app.module.mine.visaInfo.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvitro.app.R;
import com.evvitro.app.storage.CountryManager;
import com.evvitro.indexablerv.EntityWrapper;
import com.evvitro.indexablerv.IndexableAdapter;
import com.evvitro.indexablerv.IndexableLayout;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.Arrays;
import java.util.List;

public class SelectCountryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Message codes for the handler: start loading, loading finished and loading failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private IndexableLayout indexableLayout;
    private CountryAdapter countryAdapter;
    private FrameLayout mProgressBar;
    private Context context;
    private SearchFragment mSearchFragment;
    private SearchView mSearchView;
    /**
     * Worker that parses the country data; the handler creates it at most once.
     */
    private Thread thread;

    private boolean isLoaded = false;

    /**
     * Written on the worker thread in initJsonData and read on the handler's thread after
     * MSG_LOAD_SUCCESS is delivered.
     */
    private List<CountryEntity> mCountries;
    private List<CountryEntity> mHotCountries;

    private HotCountryIndexHeadAdapter mHotCountryAdapter;
    private CountryGridViewAdapter mCountryGridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        context = this;
        findIds();
        initData();
        setListener();
    }

    private void findIds() {
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout = findViewById(R.id.indexLayout);
        mSearchView = findViewById(R.id.searchView);
        mProgressBar = findViewById(R.id.progress);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("选择国家或地区");
        // The message is only queued here, so loading starts after onCreate returns. The fragment
        // is hidden right away so the index list shows first.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initSearchView();

        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();

    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text made only of spaces counts as empty. The query is still passed to the
                // fragment below in both branches.
                if (newText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                mSearchFragment.bindQueryText(newText);
                // Returning false leaves SearchView's default handling in place.
                return false;
            }
        });
    }

    private void initIndexListener() {
        countryAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });

        countryAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CountryEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CountryEntity entity) {
                setBackData(entity, false);
            }
        });

        // The hot header is missing when loading the hot countries failed.
        if (mHotCountryAdapter == null) {
            return;
        }
        mHotCountryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up because the grid adapter was built from this same list in
                // initIndexLayout; for example, the third grid cell maps to mHotCountries.get(2).
                CountryEntity country = mHotCountries.get(position);
                setBackData(country, false);
            }
        });
    }

    void setBackData(CountryEntity country, boolean show) {
        Intent intent = new Intent();
        // Only the country's name goes back, under the "contentStr" extra.
        intent.putExtra("contentStr", country.getName());
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While search results are showing, back first clears the query and hides them, and only a
        // second press leaves the screen.
        if (!mSearchFragment.isHidden()) {
            // Passing false stops setQuery from submitting the cleared query.
            mSearchView.setQuery(null, false);
            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so a pending MSG_LOAD_SUCCESS cannot build the list after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initSearchView() {
        // search_src_text and search_edit_frame are internal views of the appcompat SearchView.
        // The edit frame's side margins are zeroed below to remove its default side inset.
        SearchView.SearchAutoComplete textView = mSearchView.findViewById(R.id.search_src_text);
        mSearchView.setQueryHint("中文/英文");
        textView.setHintTextColor(getResources().getColor(R.color.color_999999));
        textView.setTextColor(getResources().getColor(R.color.color_666666));
        textView.setTextSize(14);

        LinearLayout linearLayout = mSearchView.findViewById(R.id.search_edit_frame);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        linearLayout.setLayoutParams(params);
    }

    private void initIndexLayout() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        //拼音比较模式
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        indexableLayout.setOverlayStyle_Center();

        // TinyPinyin is set up with its Chinese place-name dictionary before setDatas, so names
        // are converted with it when the list is indexed.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        countryAdapter = new CountryAdapter(this);
        indexableLayout.setAdapter(countryAdapter);
        countryAdapter.setDatas(mCountries, new IndexableAdapter.IndexCallback<CountryEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CountryEntity>> datas) {
                // Runs once the adapter has finished indexing: the search fragment gets the same
                // country list, and the progress overlay is hidden.
                mSearchFragment.bindDatas(mCountries);
                mProgressBar.setVisibility(View.GONE);
            }
        });


        try {
            mHotCountries = CountryManager.getHotCountry(context);
            mCountryGridViewAdapter = new CountryGridViewAdapter(mHotCountries);

            // One empty-string entry is enough data, because onBindContentViewHolder ignores it
            // and the grid adapter supplies the hot countries.
            mHotCountryAdapter = new HotCountryIndexHeadAdapter("热", "热门城市", Arrays.asList(new String[]{""}));
            mHotCountryAdapter.setCountryGridViewAdapter(mCountryGridViewAdapter);
            indexableLayout.addHeaderAdapter(mHotCountryAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure here only skips the hot header and shows the toast. The main list set
            // above stays, and initIndexListener still runs.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        initIndexListener();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA finds the thread already set and starts nothing.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//子线程中解析国家数据
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // initIndexLayout must run here, on the handler's thread, because it touches
                    // views; initJsonData only loads data.
                    isLoaded = true;
                    initIndexLayout();
                    break;

                case MSG_LOAD_FAILED:
                    // Shown for either failure: parsing the main list or loading the hot
                    // countries.
                    Toast.makeText(context, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    private void initJsonData() {//解析数据

        try {
            // This runs on the worker thread, so it must not touch views. Any exception, including
            // one from this call, is reported through MSG_LOAD_FAILED instead.
            mCountries = CountryManager.getCountryListData(context);

            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }
}
