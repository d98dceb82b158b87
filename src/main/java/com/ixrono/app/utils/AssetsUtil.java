/*
 * Loads the nation.txt asset into a list of trimmed, non-blank lines. A failure to open or read is
 * only printed, so callers get an empty or partial list, never null.
 */
package com.ixrono.app.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetsUtil {

    /**
     * 民族列表：assets/nation.txt，UTF-8，每行一个
     */
    public static List<String> getNationList(Context context) {
        List<String> list = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("nation.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank and whitespace-only lines are skipped, and kept lines lose their leading
                // and trailing spaces.
                if (line.trim().length() > 0) list.add(line.trim());
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
