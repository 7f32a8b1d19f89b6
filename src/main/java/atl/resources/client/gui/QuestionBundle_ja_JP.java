package atl.resources.client.gui;

import java.util.ListResourceBundle;

// Japanese translations of the confirmation questions.
public class QuestionBundle_ja_JP
    extends ListResourceBundle
    implements MessageKeys
{
    // This is where the real information of each Locale is stored.
    static final Object [][] contents = {

        { "QUESTION0",
        "選択したライブラリをデータベースから削除しますか ?"
        },
        { "QUESTION1",
        "選択したイベントをデータベースから削除しますか ?"
        },
        { "QUESTION2",
        "選択した連絡先をデータベースから削除しますか ?"
        },
        { "QUESTION3",
        "選択したライブラリにシリアルコマンドを送信しますか ? "
        + "シリアルコマンドを送信すると、"
        + "ライブラリがオフラインになり、他のアプリケーションがライブラリ"
        + "を使用できなくなります。"
        },

        { "QUESTION4",
        "選択したライブラリにシリアルコマンドを送信しますか ?"
        },

    };

    /**
     * The QUESTION keys must match what callers request. QUESTION3's pieces are joined at compile
     * time into one string ending in a space.
     */
    public Object [][] getContents() {
        return contents;
    }


}
