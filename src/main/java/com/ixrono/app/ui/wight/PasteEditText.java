/*
 * Rewrites the clipboard before the inherited paste runs, so only letters and digits reach the
 * field. If the text starts with a Chinese character other than 京, a toast is shown and the
 * clipboard is emptied, so the paste inserts nothing. An empty result also empties the clipboard.
 */
package com.ixrono.app.ui.wight;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

public class PasteEditText extends ClearEditText {
    private final static int ID_PASTE = android.R.id.paste;

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截粘贴事件，得到剪切板的文字
     */
    @Override
    public boolean onTextContextMenuItem(int id) {

        if (id == ID_PASTE) {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // Spaces are removed everywhere, not only at the ends. For example, " 京A 12345"
            // becomes "京A12345", and the 京 branch below then strips it to "A12345".
            String pasteStr = clip.getText().toString().trim().replace(" ", "");
            if(!StringUtil.isNull(pasteStr)) {
                //如果第一个字符是中文，则判断是否是 京 字，不是给出提示，并且将粘贴板复制为空
                if (isChinese(pasteStr.charAt(0))) {
                    if (!"京".equals(String.valueOf(pasteStr.charAt(0)))) {
                        ToastUtil.showShort(getContext(), "目前仅支持京牌客车");
                        // The system clipboard itself is overwritten here and at the other setText
                        // calls, so the change lasts beyond this field.
                        clip.setText("");
                        return super.onTextContextMenuItem(id);
                    }
                    //将粘贴板的字符串里的中文字符给去掉
                    pasteStr = pasteStr.replaceAll("[^0-9a-zA-Z]", "");
                    clip.setText(pasteStr);
                } else {
                    //将粘贴板的字符串里的非文字或字母给去掉，如果粘贴板里是数字会出现这种情况
                    pasteStr = pasteStr.replaceAll("[^0-9a-zA-Z]", "");
                    clip.setText(pasteStr);
                }
            }else {
            	clip.setText("");
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * 判断是否是汉字
     */
    public static boolean isChinese(char c) {
        // Checks the CJK Unified Ideographs range, with the upper bound excluded.
        return c >= 0x4E00 && c < 0x9FA5;// 根据字节码判断
    }
}
