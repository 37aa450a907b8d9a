package fileio;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/** テキスト形式ファイルからデータを読み込む。
* 
* <p>テキスト形式ファイルからデータを読み込むための基底クラスである。
* ストリーム、URL、リーダーからデータを読み込む。
* サブクラスはreadData(BufferedReader)でデータを読み込む方法を実装する。
*
*/
public abstract class TextDataReader {

	/** バッファリングされたリーダーからデータを読み込む。
	* 
	* @param in	バッファリングされたリーダー。
	* @throws Exception	データの読み込み時のエラー(通常IOExceptionなど)。
	*/
	public abstract void readData(BufferedReader in) throws Exception;

	/** テキスト形式入力ストリームからデータを読み込む。
	* 
	* @param is	読み込むストリーム。
	* @see #readData(BufferedReader)
	* @throws Exception	データの読み込み時のエラー(通常IOExceptionなど)。
	*/
	public void read(InputStream is) throws Exception {
		// The stream is decoded with the platform default charset. It is not closed here; the
		// caller still owns it.
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		readData(in);
	}

	/** テキスト形式リーダーからデータを読み込む。
	* 
	* @param reader	読み込むリーダー。
	* @see #readData(BufferedReader)
	* @throws Exception	データの読み込み時のエラー(通常IOExceptionなど)。
	*/
	public void read(Reader reader) throws Exception {
		// The reader is not closed here; the caller still owns it.
		BufferedReader in = new BufferedReader(reader);
		readData(in);
	}

	/** URLからデータを読み込む。
	* 
	* @param url	読み込むURL。
	* @see #readData(BufferedReader)
	* @throws Exception	データの読み込み時のエラー(通常IOExceptionなど)。
	*/
	public void read(URL url) throws Exception {
		InputStream is = url.openStream();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			readData(in);
		} finally {
			// Closes the opened stream even when readData throws.
			if (is != null) is.close();
		}
	}

	/** 空白文字で文字列を分割する。
	* 	
	* <p>String#splitを使う。
	* ただし、行頭に空白があると先頭に空文字列を返すので、排除する。
	* @param str	入力文字列。
	* @return	分割した文字列の配列。空白区切りがない場合は、入力文字列と同じ内容の
	* 		要素数１の配列を返す。
	*/
	public static String[] split(String str) {
		String[] array = str.split("\\s+");

		// A leading blank gives an empty first element, e.g. "  1 2" splits to ["", "1", "2"] and
		// returns ["1", "2"]. An empty or all-blank line returns a zero-length array.
		if (array.length == 0 || !array[0].equals("")) {
			return array;
		}

		String[] tmp = new String[array.length-1];
		System.arraycopy(array, 1, tmp, 0, array.length-1);
		return tmp;
	}
}
