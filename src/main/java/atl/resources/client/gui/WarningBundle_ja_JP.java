/*
 * Supplies Japanese (ja_JP) warning messages as a ListResourceBundle keyed WARN0 to WARN9, looked
 * up through ResourceBundle.getBundle. WARN7 holds a {0} placeholder, so its text needs a
 * formatter such as java.text.MessageFormat to fill in the argument; the other entries are plain
 * text.
 */
package atl.resources.client.gui;

import java.util.ListResourceBundle;

// Japanese translations of the warning messages.
public class WarningBundle_ja_JP
    extends ListResourceBundle
    implements MessageKeys
{
    // This is where the real information of each Locale is stored.
    static final Object [][] contents = {

        { "WARN0",
        "表示属性の設定は、少なくとも 1 つのライブラリがサーバーにより監視されているときにのみ実行することができます。"
        },

        { "WARN1",
        "ソートは、少なくとも 1 つのライブラリがサーバーにより監視されているときにのみ実行することができます。"
        },

        { "WARN2",
        "表示属性の設定は、少なくとも 1 つの連絡先が定義されているときにのみ実行することができます。"
        },

        { "WARN3",
        "ソートは、少なくとも 1 つの連絡先が定義され、サーバーにより管理されているときにのみ実行することができます。"
        },

        { "WARN4",
        "表示属性の設定は、少なくとも 1 つのイベントがログに含まれているときにのみ実行することができます。"
        },

        { "WARN5",
        "ソートは、少なくとも 1 つのイベントがサーバーで記録されているときにのみ実行することができます。"
        },

        { "WARN6",
        "クライアントが LibMON サーバーと通信することができません。サーバーが実行中かどうか確認してください。アプレットの画面で表示されているデータは、無効である場合があります。"
        },

        { "WARN7",
        "ライブラリ {0} は、現在使用できません。LibMON ホームページのイベントログで原因を調べてください。"
        },

        { "WARN8",
        "削除しようとしているライブラリは、もう管理されていません。"
        },

        { "WARN9",
       "削除しようとしている接続は、もう管理されていません。"
        },

    };

    /**
     * Returns the static table itself; ListResourceBundle loads it into its lookup map on first
     * use.
     */
    public Object [][] getContents() {
        return contents;
    }


}
