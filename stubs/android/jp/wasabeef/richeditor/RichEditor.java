// Stand-in for jp.wasabeef.richeditor.RichEditor (a WebView whose JavaScript edits HTML): it keeps
// the HTML itself, applies each command to the whole content (the stand-in's selection), keeps an
// undo/redo history, shows the page in the WebView and reports every change.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Deque;

public class RichEditor extends WebView {
	public interface OnTextChangeListener {
		void onTextChange(String text);
	}

	private static final String INDENT = "<div style=\"margin-left: 40px;\">";
	private String html = "", placeholder = "", css = "";
	private int fontColor = 0xFF000000, fontSize, editorHeight;
	private final Deque<String> undoStack = new ArrayDeque<>(), redoStack = new ArrayDeque<>();
	private OnTextChangeListener listener;

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		show();
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		this.listener = listener;
	}

	public void setHtml(String contents) {
		change(contents == null ? "" : contents);
	}

	public String getHtml() {
		return html;
	}

	/**
	 * The history is kept in this class, while the library's undo and redo run the browser's own
	 * undo through JavaScript.
	 */
	public void undo() {
		if (!undoStack.isEmpty()) {
			redoStack.push(html);
			html = undoStack.pop();
			changed();
		}
	}

	public void redo() {
		if (!redoStack.isEmpty()) {
			undoStack.push(html);
			html = redoStack.pop();
			changed();
		}
	}

	public void setBold() { wrap("<b>", "</b>"); }
	public void setItalic() { wrap("<i>", "</i>"); }
	public void setUnderline() { wrap("<u>", "</u>"); }
	public void setStrikeThrough() { wrap("<strike>", "</strike>"); }
	public void setSuperscript() { wrap("<sup>", "</sup>"); }
	public void setSubscript() { wrap("<sub>", "</sub>"); }
	public void setBlockquote() { wrap("<blockquote>", "</blockquote>"); }
	public void setBullets() { wrap("<ul><li>", "</li></ul>"); }
	public void setNumbers() { wrap("<ol><li>", "</li></ol>"); }
	public void setIndent() { wrap(INDENT, "</div>"); }
	public void setAlignLeft() { align("left"); }
	public void setAlignCenter() { align("center"); }
	public void setAlignRight() { align("right"); }

	/** Font size 1..7, as the HTML font element takes it. */
	public void setFontSize(int size) {
		wrap("<font size=\"" + size + "\">", "</font>");
	}

	public void setHeading(int heading) {
		wrap("<h" + heading + ">", "</h" + heading + ">");
	}

	public void setTextColor(int color) {
		wrap("<font color=\"" + hex(color) + "\">", "</font>");
	}

	public void setTextBackgroundColor(int color) {
		wrap("<span style=\"background-color: " + hex(color) + ";\">", "</span>");
	}

	/** Takes away one indent made by setIndent. */
	public void setOutdent() {
		if (html.startsWith(INDENT) && html.endsWith("</div>"))
			change(html.substring(INDENT.length(), html.length() - "</div>".length()));
	}

	/** Removes the inline formatting elements, keeping their text. */
	public void removeFormat() {
		change(html.replaceAll("</?(b|i|u|strike|sup|sub|font|span)(\\s[^>]*)?>", ""));
	}

	public void insertLink(String href, String title) {
		// Links, images and to-dos are appended to the end here, while the library inserts them at
		// the cursor.
		change(html + "<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(title) + "</a>");
	}

	public void insertImage(String url, String alt) {
		change(html + "<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\" />");
	}

	public void insertTodo() {
		change(html + "<input type=\"checkbox\" />&nbsp;");
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
		show();
	}

	/** Links a style sheet into the page, e.g. "file:///android_asset/editor.css". */
	public void loadCSS(String cssFile) {
		css = "<link rel=\"stylesheet\" href=\"" + TextUtils.htmlEncode(cssFile) + "\">";
		show();
	}

	public void setEditorBackgroundColor(int color) {
		setBackgroundColor(color);
	}

	public void setEditorFontColor(int color) {
		fontColor = color;
		show();
	}

	public void setEditorFontSize(int px) {
		fontSize = px;
		show();
	}

	public void setEditorHeight(int px) {
		editorHeight = px;
		show();
	}

	public void focusEditor() {
		requestFocus();
	}

	public void clearFocusEditor() {
		clearFocus();
	}

	/**
	 * Each call wraps the whole content again, so setBold twice nests two b elements, while the
	 * library's commands act on the selection and turn a style off when it is already on.
	 */
	private void wrap(String open, String close) {
		change(open + html + close);
	}

	private void align(String side) {
		wrap("<div style=\"text-align: " + side + ";\">", "</div>");
	}

	private void change(String newHtml) {
		if (newHtml.equals(html))
			return;
		undoStack.push(html);
		redoStack.clear();
		html = newHtml;
		changed();
	}

	private void changed() {
		show();
		if (listener != null)
			listener.onTextChange(html);
	}

	/** Shows the content, or the placeholder while it is empty, with the editor's style. */
	private void show() {
		String style = "body{color:" + hex(fontColor) + ";" + (fontSize > 0 ? "font-size:" + fontSize + "px;" : "")
				+ (editorHeight > 0 ? "min-height:" + editorHeight + "px;" : "") + "}";
		String body = html.isEmpty() ? "<span style=\"color:gray\">" + TextUtils.htmlEncode(placeholder) + "</span>" : html;
		// Every change reloads the whole page, while the library's editor changes the loaded page
		// through JavaScript.
		loadDataWithBaseURL("file:///android_asset/", "<html><head>" + css + "<style>" + style + "</style></head><body>"
				+ body + "</body></html>", "text/html", "UTF-8", null);
	}

	private static String hex(int color) {
		return String.format("#%06X", color & 0xFFFFFF);
	}
}
