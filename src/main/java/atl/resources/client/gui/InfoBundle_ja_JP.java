/*
 * Japanese informational messages served through ListResourceBundle under keys INFO0 to INFO2,
 * where {0} is filled with a host name.
 */
package atl.resources.client.gui;

import java.util.ListResourceBundle;

public class InfoBundle_ja_JP extends ListResourceBundle implements MessageKeys {

	static final Object[][] contents = {
			{"INFO0", "ホスト : {0} の LibMON サーバーで定義されている連絡先がありません。"},
			{"INFO1", "ホスト : {0} の LibMON サーバーで定義されているライブラリがありません。"},
			{"INFO2", "ファームウェアのダウンロードに成功しました。ライブラリの電源を再投入して、通常のテープライブラリ実行を再開してください。"}
	};
	
	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return InfoBundle_ja_JP.contents;
	}
	
}
