/*
 * Supplies Japanese text for the ja_JP locale as a ListResourceBundle: each row of the contents
 * table maps an English string, used as the lookup key, to its Japanese display text. The standard
 * ResourceBundle machinery calls getContents to get that table and builds a key-to-value map from
 * it when the bundle is first queried. Lookups then go through that map rather than the array.
 * Most keys that contain placeholders such as {0} or {1} carry the same placeholders in their
 * values, so text substituted into the English pattern can also be substituted into the Japanese
 * one.
 */
package sunw.admin.avm.resources;

import java.util.ListResourceBundle;

import sunw.admin.avm.base.AvmResourceNames;

/**
 * The _ja_JP suffix on the class name is how ResourceBundle.getBundle picks this class when the
 * requested locale is Japanese/Japan under this package's base name "Resources". When a key is
 * missing here, getObject falls back to any parent bundle in the locale chain. If no bundle has
 * the key, it throws MissingResourceException. Several keys appear more than once in the table.
 * The map is filled in row order, so a later row replaces an earlier one with the same key. For
 * example, "Content Manager Properties" resolves to "Content Manager 属性" and not "Content Manager
 * のプロパティ". Identical duplicates such as "Apply" or "Sort..." make no difference. Every key must be
 * a String and every value non-null. ListResourceBundle casts each key to String and rejects null
 * entries while it builds the map.
 */
public class Resources_ja_JP 
extends ListResourceBundle
implements AvmResourceNames {  

    /**
     *
     * List of field/value pairs.
     *
     */
    static final Object[][] contents = {
        { 
            "{0}", "{0}"
        },
        {
            "NOTICE: The JMAPI Help system is no longer supported.  This program will not function in the next version of JMAPI.",
            "注 : JMAPI Help システムはサポートされていません。このプログラムは、次期バージョンの JMAPI では機能しません。"
        },
        {
            "File not found: {0}", 
            "ファイルが見つかりません : {0}"
        },
        {
            "Can't get a valid input stream: {0}.", 
            "有効な入力ストリームを取得できません : {0}."
        },
        { 
            "Ignored: {0}.", 
            "無視されました : {0}."
        },
        {
            "Trouble creating htmlDoc",
            "htmlDoc の作成時に障害が発生しました"
        },
        {
            "Search for:",
            "検索 :"
        },
        {
            "Search Type:",
            "検索の種類:"
        },
        {
            "Keyword Search",
            "キーワード検索"
        },
        {
            "Full Text Search",
            "全文検索"
        },
        {
            "Search Mode:",
            "検索モード :"
        },
        {
            "Search Help Files only",
            "ヘルプファイルのみ検索"
        },
        {
            "Search Help Files and Matching Links",
            "ヘルプファイルおよび一致するリンクの検索"
        },
        {
            "Search Help Files and Links",
            "ヘルプファイルおよびリンクの検索"
        },
        {
            "Limit search hits to:",
            "検索ヒット数を制限 :"
        },
        {
            "Search",
            "検索"
        },
        {
            "Stop Search",
            "検索を停止"
        },
        {
            "Search Results",
            "検索結果"
        },
        {
            "{0} documents out of {1} searched.",
            "{0} ドキュメント / {1} ヒット"
        },
        {
            "Caught exception while parsing.",
            "構文解析中に例外がありました。"
        },
        {
            "Missing tags {0] at end of document.",
            "ドキュメントの最後にタグ {0} がありません。"
        },
        {
            "This is a searchable index.  Enter search keywords: ",
            "これは検索可能な索引です。検索キーワードを入力してください : "
        },
        {
            "Malformed tag: {0}.",
            "タグの形式が不正です : {0}。"
        },
        {
            "Missing </{0}> just noticed by </{1}>", 
            "</{0}> の欠落が </{1}> により検出されました"
        },
        {
            "Ignoring tag: </{0}>", 
            "タグを無視します : </{0}>"
        },
        {
            "Unexpected EOF.", 
            "不正な EOF です。"
        },
        {
            "failed to find: &{0}", 
            "検索に失敗しました : &{0}"
        },
        {
            "Malformed comment.", 
            "コメントの形式が不正です。"
        },
        {
            "Invalid URL: \"{0}\".", 
            "不正な URL: \"{0}\"."
        },
        {
            "Index not yet parented.", 
            "索引に親が設定されていません。"
        },
        {
            "Node not in internal vector.",
            "内部ベクトルにないノードです。"
        },
        {
            "End of TOC reached; continue from beginning?",
            "目次の最後まで到達しました。最初から続行しますか ?"
        },
        {
            "No help found.", 
            "ヘルプが見つかりません。"
        },
        {
            "bad URL", 
            "URL が間違っています"
        },
        {
            " extends:", 
            " 拡張 :"
        },
        {
            "Glossary",
            "用語集"
        },
        {
            "Index",
            "索引"
        },
        {
            "Toc", 
            "目次"
        },

        {
            "Help Document Files",
            "ヘルプドキュメントファイル"
        },

        {
            "Alpha Key",
            "アルファキー"
        },
        {
            "Keyword",
            "キーワード"
        },
        {
            "Unkown DOC_GEN_TYPE",
            "不明な DOC_GEN_TYPE"
        },
        {
            "Ignoring {0} inside <pre> section.", 
            "<pre> 部分内の {0} を無視します。"
        },
        {
            "The flag \"{0}\" requires an argument.", 
            "フラグ \"{0}\" には引数が必要です。"
        },
        {
            "\"{0}\" is not a valid flag.", 
            "\"{0}\" は有効なフラグではありません。"
        },
        {
            "No packages or html specified.", 
            "パッケージまたは html が指定されていません。"
        },
        {
            "The file \"{0}\" does not exist.", 
            "ファイル \"{0}\" が存在しません。"
        },
        {
            "Could not close {0}.", 
            "{0} を閉じることができません。"
        },
        {
            "Could not open {0}.", 
            "{0} を開くことができません。"
        },
        {
            "Creating docfiles.html", 
            "docfiles.html を作成しています"
        },
        {
            "Creating glossary*.html", 
            "glossary*.html を作成しています"
        },
        {
            "Creating index*.html", 
            "index*.html を作成しています"
        },
        {
            "Creating keyword.html", 
            "keyword.html を作成しています"
        },
        {
            "Creating objectrelated.htmls", 
            "objectrelated.htmls を作成しています"
        },
        {
            "Creating objecttoc.htmls", 
            "objecttoc.htmls を作成しています"
        },
        {
            "Creating toc.html", 
            "toc.html を作成しています"
        },
        {
            "Term in glossary is empty", 
            "用語集の用語が空白です"
        },
        {
            "Extension with name and href", 
            "name および href 付きの拡張"
        },
        {
            "Extension with no label", 
            "ラベルのない拡張"
        },
        {
            "Extension with no object", 
            "オブジェクトのない拡張"
        },
        {
            "Index Parent \"{0}\" does not exist", 
            "索引 Parent \"{0}\" が存在しません"
        },
        {
            "Index with same name but different label", 
            "索引の名前は同じですがラベルが異なります"
        },
        {
            "Index with no label", 
            "ラベルのない索引"
        },
        {
            "Usage: {0} [-verbose] [-classpath path] [-d dir] [-browser browsername] [-traverse directory] [package...] [class...]",
            "使用法 : {0} [-verbose] [-classpath path] [-d dir] [-browser browsername] [-traverse directory] [package...] [class...]"
        },
        {
            "Keyword with no term", 
            "用語のないキーワード"
        },
        {
            "Missing </glossary> tag", 
            "</glossary> タグがありません"
        },
        {
            "Missing </ {0} > tag", 
            "</ {0} > タグがありません"
        },
        {
            "No term in glossary", 
            "用語集に用語がありません"
        },
        {   "Can't find valid help file for {0}.",
            "{0} 用の有効なヘルプファイルが見つかりません。"
        },
        {
            "Object TOC Parent \"{0}\" does not exist", 
            "Object TOC Parent \"{0}\" が存在しません"
        },
        {
            "ObjectToc with name and href", 
            "name および href 付きの ObjectToc"
        },
        {
            "ObjectToc with no label", 
            "ラベルのない ObjectToc"
        },
        {
            "Parsing {0}.", 
            "{0} を構文解析しています。"
        },
        {
            "Related with name and href", 
            "name および href 付きに関連"
        },
        {
            "Related with no label", 
            "ラベルなしに関連"
        },
        {
            "Toc - can't mix href & anchor", 
            "目次 - href と anchor を混在させることはできません"
        },
        {
            "TOC Parent \"{0}\" does not exist", 
            "一段上の目次 \"{0}\" が存在しません"
        },
        {
            "Toc with no label", 
            "ラベルのない目次"
        },
        {
            "Warning: ", 
            "警告 : "
        },
        {
            "Warning (line {0}): ", 
            "警告 (行 {0}): "
        },
        {
            "Error: ", 
            "エラー : "
        },
        {
            "Error (line {0}): ", 
            "エラー (行 {0}): "
        },
        {
            "Find", 
            "検索"
        },
        {
            "Bauhaus                       ", 
            "Bauhaus                       "
        },
        {
            "ButtonDialog",
            "ボタンダイアログ"
        },
        {
            "OK",
            "了解"
        },
        {
            "Apply",
            "適用"
        },
        {
            "Reset",
            "リセット"
        },
        {
            "Cancel",
            "取り消し"
        },
        {
            "Help",
            "ヘルプ"
        },

        {
            "Ad Hoc",
            "特別"
        },
        {
            "Selection Method:",
            "選択方法 :"
        },
        {
            "Name",
            "名前"
        },
        {
            "All Hosts",
            "すべてのホスト"
        },
        {
            "Add...",
            "追加..."
        },
        {
            "Using Group:",
            "グループの使用 :"
        },
        {
            "AutoClients",
            "自動クライアント"
        },
        {
            "Servers",
            "サーバー"
        },
        {
            "Test Machines",
            "テストマシン"
        },
        {
            "PCs",
            "PC"
        },
        {
            "Desktop - SPARC",
            "デスクトップ - SPARC"
        },
        {
            "*",
            "*"
        },
        {
            "Standalone",
            "スタンドアロン"
        },
        {
            "Server",
            "サーバー"
        },
        {
            "OS Server",
            "OS サーバー"
        },
        {
            "AutoClient",
            "自動クライアント"
        },
        {
            "Host",
            "ホスト"
        },
        {
            "Type",
            "種類"
        },
        {
            "*",
            "*"
        },
        {
            "Solaris 2.x",
            "Solaris 2.x"
        },
        {
            "SUNOS 4.x",
            "SUNOS 4.x"
        },
        {
            "Win95",
            "Win95"
        },
        {
            "WinNT",
            "WinNT"
        },
        {
            "Operating System",
            "オペレーティングシステム"
        },
        {
            "Selection Method",
            "選択方法"
        },

        {
            "Content Manager Properties",
            "Content Manager のプロパティ"
        },
        {
            "Page:",
            "ページ :"
        },
        {
            "Collection Configuration",
            "データ収集設定"
        },
        {
            "Updates",
            "更新"
        },
        {
            "On request Only",
            "要求に対してのみ"
        },
        {
            "Every:",
            "間隔 :"
        },
        {
            "Seconds",
            "秒ごと"
        },
        {
            "Minutes",
            "分ごと"
        },
        {
            "Hours",
            "時間ごと"
        },
        {
            "Days",
            "日ごと"
        },
        {
            "Weeks",
            "週ごと"
        },
        {
            "Months",
            "月ごと"
        },
        {
            "Years",
            "年ごと"
        },
        {
            "Automatically",
            "自動"
        },

        {
            "Display...",
            "表示..."
        },
        {
            "Display...",
            "表示..."
        },

        {
            "Dominion:          ",
            "ドメイン :          "
        },

        {
            "Home",
            "ホーム"
        },

        {
            "Help",
            "ヘルプ"
        },

        {
            "Error",
            "エラー"
        },

        {
            "Filter...",
            "フィルタ..."
        },
        {
            "Filter...",
            "フィルタ..."
        },
        {
            "Text:",
            "テキスト :"
        },
        {
            "Objects",
            "オブジェクト"
        },
        {
            "Criteria",
            "条件"
        },

        {
            "Find",
            "検索"
        },

        {
            "Find Next",
            "次検索"
        },

        {
            "Information",
            "情報"
        },

        {
            "Invalid URL",
            "不正な URL"
        },

        {
            "Add >>",
            "追加 >>"
        },

        {
            "<< Remove",
            "<< 削除"
        },

        {
            "Message",
            "メッセージ"
        },

        {
            "Running...",
            "実行中..."
        },
        {
            "Progress",
            "進捗"
        },
        {
            "Complete",
            "完了"
        },

        {
            "Properties...",
            "属性 ..."
        },

        {
            "Properties...",
            "属性 ..."
        },
        {
            "Apply",
            "適用"
        },
        {
            "Reset",
            "リセット"
        },
        {
            "Cancel",
            "取り消し"
        },
        {
            "Sections",
            "セクション"
        },
        {
            "Properties",
            "属性"
        },
        {
            "Stick this page",
            "このページに固定"
        },

        {
            "AND",
            "かつ"
        },
        {
            "OR",
            "または"
        },
        {
            "is less than",
            "より小さい"
        },
        {
            "is less than or equal to",
            "以下"
        },
        {
            "is equal to",
            "と等しい"
        },
        {
            "is not equal to",
            "と異なる"
        },
        {
            "is greater than or equal to",
            "以上"
        },
        {
            "is greater than",
            "より大きい"
        },
        {
            "is before",
            "の前に"
        },
        {
            "is after",
            "の後に"
        },
        {
            "is between",
            "の間に"
        },
        {
            "matches",
            "一致する"
        },
        {
            "does not match",
            "一致しない"
        },
        {
            "Object: ",
            "オブジェクト : "
        },
        {
            "whose attribute ",
            "属性が "  
        },
        {
            "and",
            "かつ"
        },

        {
            "Question",
            "質問"
        },

        {
            "Yes",
            "はい"
        },

        {
            "No",
            "いいえ"
        },
        {
            "selected",
            "選択"
        },
        {
            "create",
            "作成"
        },
        {
            "view",
            "表示"
        },
        {
            "Name:",
            "名前 :"
        },
        {
            "Description:",
            "詳細 :"
        },
        {
            "Criteria",
            "条件"
        },
        {
            "deselect all",
            "すべてを選択解除"
        },
        {
            "Layout:",
            "レイアウト :"
        },
        {
            "Table",
            "テーブル"
        },
        {
            "Icon Canvas",
            "アイコンキャンバス"
        },
        {
            "Icon Spacing:",
            "アイコン間隔 :"
        },

        {
            "Content Manager Properties",
            "Content Manager 属性"
        },
        {
            "Content Layout",
            "内容のレイアウト"
        },

        {
            "Sort...",
            "ソート..."
        },
        {
            "Sort...",
            "ソート..."
        },

        {
            "Available Attributes",
            "使用可能な属性"
        },
        {
            "Sort Order",
            "ソート順"
        },
        {
            "Ascending",
            "昇順"
        },
        {
            "Descending",
            "降順"
        },

        {
            "Filter",
            "フィルタ"
        },
        {
            "Sort",
            "ソート"
        },
        {
            "Display Attributes",
            "表示属性"
        },
        {
            "Hide Attributes",
            "非表示属性"
        },
        {
            "Show Attributes",
            "表示属性"
        },

        {
            "Criteria",
            "条件"
        },
        {
            "Sort",
            "ソート"
        },
        {
            "Create",
            "作成"
        },
        {
            "View",
            "表示"
        },
        {
            "Selected",
            "選択"
        },

        {
            "Warning",
            "警告"
        },
        //predefined warnings for exceptions...
        {   "boolean expression false",
            "論理式 false"
        },
        {   "null argument",
            "無効な引数"
        },
        {
            "Invalid alignment value",
            "不正な整列値"
        },
        {
            "Invalid date string: ",
            "不正な日付文字列 : "
        },
        {
            "Illegal gauge direction",
            "不正なゲージ方向"
        },
        {
            "illegal component",
            "不正な構成要素"
        },
        {
            "Invalid display policy",
            "不正な表示ポリシー"
        },
        {
            "Illegal scroll component",
            "不正なスクロール構成要素"
        },
        {
            "Illegal chart direction",
            "不正なチャート方向"
        },
        {
            "Illegal chart progression",
            "不正なチャート進行"
        }, 
        {
            "Illegal chart orientation",
            "不正なチャートオリエンテーション"
        },
        {
            "Column number out of range: ",
            "範囲を越えた列数 : "
        },
        {
            "Number of columns less than one",
            "1 より少ない列数"
        },
        {
            "theData is not a Vector of Vectors",
            "theData は Vectors に含まれる Vector ではありません"
        },
    }; 



    /***********************************
     * Implementation of "getContents"
     ***********************************/

    public Object[][] getContents() 
    {
        // Returns the shared static array itself, so every instance of this bundle hands out the
        // same table. Changes to its rows are only seen by a bundle instance that has not yet
        // built its lookup map. An instance that has already built its map keeps the values it
        // copied in.
        return contents;
    }
}
