/*
 * Keeps a list of search-history strings as JSON in the "SP_PdaUtil" preferences file, one key per
 * list. save drops copies of the first entry and writes the list, or clears the key when the list
 * is empty; getList reads it back, and reset blanks the key.
 */
package pda.cn.sto.sxz.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.SxzPdaApp;

public class SearchCacheUtils {

    /**
     * One shared Gson instance serves both the writes and the reads.
     */
    private static final Gson gson = new Gson();

    private SearchCacheUtils(){}

    /**
     * Mutates the caller's list: later copies of the first entry are removed in place before the
     * list is stored.
     */
    public static void save(ArrayList<String> saveList, String keySp){
        if (saveList!=null&&saveList.size()>0){
            String firstData = saveList.get(0);
            //历史搜索记录去重
            if (saveList.size()>1) {
                for (int i = 1; i < saveList.size(); i++) {
                    // Only copies of element 0 are removed; other duplicates remain, e.g.
                    // ["a","b","a","b"] is saved as ["a","b","b"].
                    if (saveList.get(i).equals(firstData)) {
                        saveList.remove(i);
                        // Removing shifts the next element into index i, so i is stepped back to
                        // check that position again.
                        i--;
                    }
                }
            }
            SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").put(keySp, gson.toJson(saveList));
        }else {
            // A null or empty list clears the key rather than storing "[]".
            reset(keySp);
        }
    }

    /**
     * Returns null, not an empty list, when the key is missing or was cleared by reset, so callers
     * must null-check.
     */
    public static List<String> getList(String spKey) {
        List<String> result = null;
        String json = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").getString(spKey);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        if (!TextUtils.isEmpty(json)){
            result = new ArrayList<String>();
            // The parsed list is copied into a fresh ArrayList, so editing the result does not
            // touch the stored JSON.
            result.addAll(gson.fromJson(json, type));
        }
        return result;
    }

    public static void reset(String spKey) {
        SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").put(spKey,"");
    }
}
