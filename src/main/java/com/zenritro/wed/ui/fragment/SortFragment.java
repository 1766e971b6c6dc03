/*
 * Shows an embedded web page above a grid of videos that loads page by page from the server. The
 * first page is requested when the view is created, and every response is parsed and appended to
 * the grid's adapter. When scrolling stops at the last row, the next page is requested until the
 * page counter reaches the server's maximum. Tapping an item opens the player activity with that
 * item's video link.
 */
package com.zenritro.wed.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dyft.kjhi.player.Player_health;
import com.dyft.kjhi.ui.adapter.SortAdapter;
import com.example.healthvideo.appliction.ApplictionModel;
import com.example.healthvideo.bean.Videolist;
import com.example.healthvideo.config.Config;
import com.google.gson.Gson;
import com.yhj.sdad.R;

import java.util.HashMap;
import java.util.Map;

public class SortFragment extends Fragment {
    GridView gridView;
    LinearLayout loadingLayout;
    private String url=Config.server+"/Shop/Videolist!select";
    /**
     * Last page requested, starting at 1 because the first request carries no page number.
     */
    private int pago=1;
    private String  maxpagnourl=Config.server+"/Shop/Videolist!maxpagno";
    SortAdapter sortAdapter;
    private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_read,null);
        WebView vWebView = view.findViewById(R.id.webvie);
        vWebView.getSettings().setJavaScriptEnabled(true);
        vWebView.loadUrl("http://info.3g.qq.com/g/channel_home.htm?icfa=sports_h&chId=sports_nch#/tab/sports_yijia_tab");
        gridView=view.findViewById(R.id.softgridview);
        // The scroll listener sets a flag while the last row is visible and acts on it only once
        // scrolling stops, so each stop at the bottom triggers at most one request.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastRow=false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Runs on every scroll state change, before Config.maxno is read below.
            Config.maxpagno(maxpagnourl);
                // load the next page once scrolling stops at the last row
                if (isLastRow&&scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    // With maxno 3, stops at the bottom raise pago from 1 to 2 and then to 3;
                    // later stops show the end-of-data toast.
                    if (pago < Config.maxno) {
                        pago++;
                        Mainlist(url + "?pagno=" + pago, null, null);
                    } else {
                        Toast.makeText(getActivity(), "加载完所有数据", Toast.LENGTH_SHORT).show();
                    }
                    // Clearing the flag means another request needs a new onScroll report that the
                    // last row is visible.
                    isLastRow=false;
                }

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With first visible item 10, 6 visible items and 16 in total, 10+6 equals 16, so
                // the last row is on screen; the totalItemCount check keeps an empty grid from
                // matching, where 0+0 equals 0.
                if (firstVisibleItem+visibleItemCount==totalItemCount&&totalItemCount>0){
                       isLastRow=true;
                }
            }
        });
        sortAdapter=new SortAdapter(inflater,getActivity());
        gridView.setAdapter(sortAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SortAdapter.data is read through the class, not through the sortAdapter
                // instance, so it is null until data is set there.
                if (SortAdapter.data!=null) {
                    // position is the clicked item and indexes SortAdapter.data directly, so that
                    // list must be in the same order as the grid items.
                    String href = SortAdapter.data.get(position).getVideo();
                    Intent intent = new Intent(getActivity(), Player_health.class);
                    intent.putExtra("href", href);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getActivity(), "数据加载异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Loads the first page with the base URL and no page query.
        Mainlist(url,null,null);
        return view;
    }
    /**
     * Sends a GET to the given URL and appends each parsed response to sortAdapter, so responses
     * add to the grid in the order they arrive.
     */
    public void Mainlist(String url, final String key, final String value){
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("分类返回值",response);
                // The body must be a JSON array of Videolist objects; anything else makes Gson
                // throw inside this listener.
                Videolist[]videolists=new Gson().fromJson(response,Videolist[].class);
                sortAdapter.appendItems(videolists);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and pago is not rolled back, so a failed page is not
                // requested again.
                Log.e("错误提示", error.getMessage(), error);
            }
        }){
            @Override
            protected Map<String,String> getParams()
                    throws AuthFailureError {
                Map<String,String> map=new HashMap<String,String>();
                map.put(key,value);
                return map;
            }
        };
        // Adds the request to the queue returned by ApplictionModel.getqueue() rather than to a
        // queue owned by this fragment.
        ApplictionModel.getqueue().add(mStringRequest);

    }
}
