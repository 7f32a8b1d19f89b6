package atl.resources.client.gui;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class only by its name, the base name plus "_ja_JP", through
 * the implicit public no-argument constructor, so renaming or moving it stops the Japanese labels
 * from loading. Any key missing here is looked up in the parent bundles for "ja" and then the base
 * name, so an entry can be left out rather than copied in English.
 */
public class ComponentBundle_ja_JP extends ListResourceBundle
{
    
  /**
   *  Japanese component labels, keyed by their English text.
   */
  final static Object[][] contents =
  {
     {":"          ,":"                                       },
     {"Action"              ,"アクション"                                       },
     {"Action:"              ,"アクション :"                                       },
     {"Actions"              ,"アクション"                                       },
     {"Automatic Cleaning:"              ,"自動クリーニング :"                                       },
     {"Automatic Inventory:"              ,"自動目録機能 :"                                       },
     {"Barcode Label Checking:"              ,"バーコードラベル検査 :"                                       },
     {"Cancel"              ,"取り消し"                                       },
     {"Complete"              ,"完了"                                       },
     {"Configuration"              ,"構成"                                       },
     {"Contact"              ,"連絡先"                                       },
     {"Contact..."              ,"連絡先 ..."                                       },
     {"Contact Display Attributes"              ,"連絡先表示属性"                                       },
     {"Contact Email"              ,"連絡先電子メールアドレス"                                       },
     {"Contact List"              ,"連絡先リスト"                                       },
     {"Contact List..."              ,"連絡先リスト ..."                                       },
     {"Contact Name"              ,"連絡先名"                                       },
     {"Contact Name:"              ,"連絡先名 :"                                       },
     {"Contact Pager"              ,"連絡先ページャー"                                       },
     {"Contact Phone"              ,"連絡先電話番号"                                       },
     {"Contact Request Status"              ,"連絡先要求状態"                                       },
     {"Contact Sort Order"              ,"連絡先ソート順"                                       },
     {"Contacts"              ,"連絡先"                                       },
     {"Create Contact"              ,"連絡先の作成"                                       },
     {"Create Contact Property Book"              ,"連絡先属性ブックの作成"                                       },
     {"Create Library Property Book"              ,"ライブラリ属性ブックの作成"                                       },
     {"Current Value"              ,"現在値"                                       },
     {"Delete"              ,"削除"                                       },
     {"Description"              ,"詳細"                                       },
     {"Device"              ,"デバイス"                                       },
     {"Device Name:"              ,"デバイス名 :"                                       },
     {"Device Names"              ,"デバイス名"                                       },
     {"Display..."              ,"表示 ..."                                       },
     {"Drive Load Retry:"              ,"ドライブ読み込み再試行 :"                                       },
     {"Email"              ,"電子メール"                                       },
     {"Email:"              ,"電子メール :"                                       },
     {"Email Addresses:"  ,"電子メールアドレス :"                                },
     {"E-mail Addresses:"  ,"電子メールアドレス :"                                },
     {"Error"              ,"エラー"                                       },
     {"Event Display Attributes"              ,"イベント表示属性"                                       },
     {"Event Sort Order"              ,"イベントソート順"                                       },
     {"Events"              ,"イベント"                                       },
     {"EVENTTIMEFORMAT"    ,"MM/dd/yyyy HH:mm:ss"             },
     {"Failure"              ,"障害"                                       },
     {"Fax"              ,"Fax"                                       },
     {"Fax:"              ,"Fax:"                                       },
     {"Firmware Download Completion Status"              ,"ファームウェアダウンロードの完了状態"                                       },
     {"Firmware Download File Selection"              ,"ファームウェアダウンロードのファイル選択"                                       },
     {"Firmware Download Progress"              ,"ファームウェアダウンロード進捗"                                       },
     {"Firmware Downloading..."              ,"ファームウェアのダウンロード中 ..."                                       },
     {"Full Path:"              ,"フルパス :"                                       },
     {"Help"              ,"ヘルプ"                                       },
     {"Home"              ,"ホーム"                                       },
     {"Home Page Properties"              ,"ホームページの属性"                                       },
     {"Information"              ,"情報"                                       },
     {"Informational"              ,"情報"                                       },
     {"Known Files:"   ,"既知のファイル :"                                 },
     {"Large Icon View"              ,"大きなアイコン表示"                                       },
     {"Libraries"              ,"ライブラリ"                                       },
     {"Library:"              ,"ライブラリ :"                                       },
     {"Library..."              ,"ライブラリ ..."                                       },
     {"Library Available Actions"              ,"ライブラリ使用可能時アクション"                                       },
     {"Library Device Name"              ,"ライブラリデバイス名"                                       },
     {"Library Display Attributes"              ,"ライブラリ表示属性"                                       },
     {"Library Location:"              ,"ライブラリの場所 :"                                       },
     {"Library Name"              ,"ライブラリ名"                                       },
     {"Library Name:"              ,"ライブラリ名 :"                                       },
     {"Library Page Layout"              ,"ライブラリのページレイアウト"                                       },
     {"Library Request Status"              ,"ライブラリ要求状態"                                       },
     {"Library Sort Order"              ,"ライブラリソート順"                                       },
     {"Library Unavailable Actions"              ,"ライブラリ使用不可能時アクション"                                       },
     {"Location"              ,"場所"                                       },
     {"Logical View"              ,"論理表示"                                       },
     {"Medium Changer Device Name:"              ,"メディアチェンジャーデバイス名 :"                                       },
     {"Name"              ,"名前"                                       },
     {"Name:"              ,"名前 :"                                       },
     {"New Contact"              ,"新規連絡先"                                       },
     {"None"              ,"なし"                                       },
     {"Off"              ,"切"                                       },
     {"OK"              ,"了解"                                       },
     {"On"              ,"入"                                       },
     {"Operation"      ,"操作"                                     },
     {"Originator"              ,"発信者"                                       },
     {"Originator:"              ,"発信者 :"                                       },
     {"Page:"              ,"ページ :"                                       },
     {"Pager"              ,"ページャー"                                       },
     {"Pager:"              ,"ページャー :"                                       },
     {"Page: Create Library"              ,"ページ : ライブラリの作成"                                       },
     {"Parameter Name"              ,"パラメタ名"                                       },
     {"Personal Information"              ,"個人情報"                                       },
     {"Phone"              ,"電話番号"                                       },
     {"Phone:"              ,"電話番号 :"                                       },
     {"Physical View"              ,"物理表示"                                       },
     {"Product ID"              ,"製品 ID"                                       },
     {"Product ID:"              ,"製品 ID :"                                       },
     {"Product Revision:"              ,"製品のバージョン :"                                       },
     {"Properties"      ,"属性"                                      },
     {"Properties..."      ,"属性 ..."                               },
     {"Question Dialog"              ,"質問ダイアログ"                                       },
     {"Recovery Message"              ,"復旧メッセージ"                                       },
     {"Refresh"              ,"再表示"                                       },
     {"Reset"              ,"リセット"                                       },
     {"Reset All"              ,"すべてをリセット"                                       },
     {"Robot:"              ,"ロボット :"                                       },
     {"Selected Threshold:"              ,"選択したしきい値 :"                                       },
     {"Serial Number"              ,"シリアル番号"                                       },
     {"Serial Number:"              ,"シリアル番号 :"                                       },
     {"Serial Port:"              ,"シリアルポート :"                                       },
     {"Service Module"              ,"サービスモジュール"                                       },
     {"Set Threshold..."              ,"しきい値の設定 ..."                                       },
     {"Set Threshold Dialog"              ,"しきい値の設定ダイアログ"                                       },
     {"Severity"              ,"重要度"                                       },
     {"Severity:"              ,"重要度 :"                                       },
     {"System"              ,"システム"                                       },
     {"Table View"              ,"テーブル表示"                                       },
     {"Tape Drive"              ,"テープドライブ"                                       },
     {"Tape Drive:"              ,"テープドライブ :"                                       },
     {"Tape Drive#"              ,"テープドライブ {0, number, integer}:"                                       },
     {"Threshold"              ,"しきい値"                                       },
     {"Threshold Value"              ,"しきい値"                                       },
     {"Threshold Value:"              ,"しきい値 :"                                       },
     {"Timestamp"              ,"時刻表示"                                       },
     {"Timestamp:"              ,"時刻表示 :"                                       },
     {"Timestamp datetime"              ,"イベント : {0, date} {0, time}"                                       },
     {"Title"              ,"タイトル"                                       },
     {"Title:"              ,"タイトル :"                                       },
     {"Type"              ,"種類"                                       },
     {"Type:"              ,"種類 :"                                       },
     {"Type Specific Data:"              ,"種類固有データ :"                                       },
     {"User Defined"              ,"ユーザー定義"                                       },
     {"User Defined:"              ,"ユーザー定義 :"                                       },
     {"User-Defined"              ,"ユーザー定義"                                       },
     {"User-Defined:"              ,"ユーザー定義 :"                                       },
     {"Warning"              ,"警告"                                       },
  };

    
  /**
   *  Get the contents of this bundle.
   */
    @Override
  public Object[][] getContents()
  {
    // This returns the shared array itself, not a copy. ListResourceBundle reads it once, the
    // first time a key is looked up, and caches the result in its own table. Changes made to the
    // array after that are not seen by this bundle, but they are seen by any other code that reads
    // the array.
    return contents;
  } // end of getContents().
  
} // end of class ComponentBundle_ja_JP
