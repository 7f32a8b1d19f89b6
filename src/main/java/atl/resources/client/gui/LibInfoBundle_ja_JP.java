/*
 * Supplies Japanese (ja_JP) text for the library information labels, as a ListResourceBundle whose
 * keys are the English label strings themselves. ResourceBundle.getBundle selects this class by
 * its locale suffix, and getString then finds a label through the pairs that getContents returns.
 * Keys match exactly and are case-sensitive, so "drive" and "Drive Number" are separate entries.
 * "drive" and "drives" map to the same Japanese text, as do several other singular and plural
 * forms. A key missing here is looked up in the parent bundle, and if no bundle has it,
 * MissingResourceException is thrown.
 */
package atl.resources.client.gui;

import java.util.ListResourceBundle;

// Japanese translations of the library information labels.
public class LibInfoBundle_ja_JP  extends ListResourceBundle {

    // This is where the real information of each Locale is stored.
    static final Object[][] contents = {

	    {"16-bit Data Transfer", "16 ビットデータ転送"},
	    {"32-bit Data Transfer", "32 ビットデータ転送"},
	    {"ANSI Version Compliance", "ANSI バージョン準拠"},
	    {"Automatic Cleaning", "自動クリーニング"},
	    {"Automatic Inventory", "自動目録機能"},
	    {"Barcode", "バーコード"},
	    {"Barcode Label Checking", "バーコードラベル検査"},
	    {"bin","スロット"},
	    {"Bin Number","スロット番号"},
	    {"Bin Status", "スロット状態"},
	    {"Buffered Mode", "バッファーされたモード"},
	    {"Cleaning", "クリーニング"},
	    {"Cleaning Bin Number","クリーニングスロット番号"},
	    {"Cleaning Bin Status", "クリーニングスロット状態"},
	    {"cleaning bins","クリーニングスロット"},
	    {"Closed","閉じた"},
	    {"Command Queueing", "コマンドの待ち行列"},
	    {"Compression Algorithm ID","圧縮アルゴリズム ID"},
	    {"Configuration Information:","構成情報 :"},
	    {"Contact", "連絡先"},
	    {"Data", "データ"},
	    {"Data Compression Capable", "データ圧縮可能"},
	    {"Data Compression Enable", "データ圧縮許可"},
	    {"Data Decompression Enable", "データ圧縮解除許可"},
	    {"Data Handling Information:", "データ処理情報 :"},
	    {"Decompression Algorithm ID","圧縮解除アルゴリズム ID"},
	    {"Density","密度"},
	    {"Drive Cleaning Needed","ドライブのクリーニングが必要です"},
	    {"Drive Count", "ドライブ数"},
	    {"Drive Load Retry","ドライブ読み込み再試行"},
	    {"Drive Name","ドライブ名"},
	    {"Drive Number","ドライブ番号"},
	    {"Drive Status", "ドライブ状態"},	

	    {"drive","ドライブ"},
	    {"drives","ドライブ"},  
	    {"ECMA Version Compliance", "ECMA バージョン準拠"},
	    {"Element Address","エレメントのアドレス"},
	    {"Element Description:","エレメントの詳細 :"},
	    {"Firmware Revision Level", "ファームウェアバージョンのレベル"},
	    {"First Drive Address","最初のドライブのアドレス"},
	    {"First Import-Export Address","最初の搬入-搬出アドレス"},
	    {"First Storage Address","最初の記憶装置のアドレス"},
	    {"First Transport Address","最初の転送アドレス"},
	    {"Import Bin Number","搬入スロットの番号"},
	    {"Import Bin Status","搬入スロットの状態"},	    
	    {"import bin","搬入スロット"}, 
	    {"import/export bins","搬入または搬出スロット"},   
	    {"Import-Export Count","搬入 - 搬出数"},
	    {"ISO Version Compliance", "ISO バージョン準拠"},
	    {"Library Location", "ライブラリの場所"},
	    {"Linked Command", "リンクされたコマンド"},
	    {"Load Port Status", "ポート状態の読み込み"},
	    {"Media Information:", "メディアの情報 :"},
	    {"Media Write Protected", "メディアの書き込み保護"},
	    {"Media Type", "メディアの種類"},
	    {"Name", "名前"},
	    {"None", "なし"},
	    {"Not Applicable","適用不可"},
	    {"Occupied", "占有中"},
	    {"Off", "切"},
	    {"On", "入"},
	    {"Open","開く"},
	    {"Product ID", "製品 ID"},
	    {"PTM","PTM"},
	    {"PTM Number","PTM 番号"},
	    {"PTM Status","PTM 状態"},
	    {"robot","ロボット"},
	    {"Robot Status","ロボットの状態"},
	    {"SCSI Information:", "SCSI 情報 :"},
	    {"Serial Number", "シリアル番号"},
	    {"Selectable Options:", "選択可能オプション :"},
	    {"Statistics:", "統計情報 :"},
	    {"storage bins","記憶装置スロット"},
	    {"Storage Count","記憶装置数"},
	    {"Synchronous Data Transfer", "同期データ転送"},
	    {"Transport Count","転送数"},
	    {"Unavailable", "使用不可"},
	    {"Unknown","不明"},
	    {"Unknown Value Returned", "不明な値が返されました"},
	    {"Unoccupied", "未占有"},
	    {"Vendor ID", "ベンダー ID"},
	    {"Yes", "はい"},
	    {"No", "いいえ"},
    };

    /**
     * ListResourceBundle calls this once, on the first lookup, and copies each key/value pair into
     * its own hash map; each key must be a non-null String, or loading fails.
     */
    public Object[][] getContents() {
     // Returns the shared static array itself, so every instance hands out the same table, and
     // later changes to it do not reach a bundle that is already loaded.
     return contents;
    }

}
