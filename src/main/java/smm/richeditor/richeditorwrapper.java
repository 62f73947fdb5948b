package smm.richeditor;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import jp.wasabeef.richeditor.RichEditor;

/** 
* Класс-обёртка библиотеки RichEditor
*/

@BA.Author("Sam Example")
@BA.Version(0.05f)
@BA.ShortName("SMMRichEditor") 

public class richeditorwrapper extends ViewWrapper<RichEditor> {
	
	/**
	 * Wraps RichEditor as a B4A view. Every method below forwards to the RichEditor set in
	 * _initialize, so Initialize or the designer must run before any of them.
	 */
	private String eventName;   
	private RichEditor re;

	public void Initialize(BA ba, String vEventName) {
		_initialize(ba, null,  vEventName);
		}

	public void _initialize(final BA ba, Object vSelf, String vEventName) {
		this.ba = ba;
		// Lower-cased because B4A looks up event subs by lower-case name.
		eventName = vEventName.toLowerCase(BA.cul);
		// The editor is created in code with no attribute set, using the activity context from ba.
		re = new RichEditor(ba.context, null);            
		setObject(re);
		getObject().setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
			@Override
			public void onTextChange(String text) {
				// The event is raised only when a _textchanged sub exists, so without a handler a
				// text change does nothing here.
				if(ba.subExists(eventName + "_textchanged")) ba.raiseEvent2(ba, false, eventName + "_textchanged", true, text);
			}    
		});
	}
	
	
//----------------------------------------------------------------------------//
/**
*
* Раздел методов непосредственно к RichEditor. Cсылки на оригнальные описания методов 
* делаются в следующем виде <<>>
*/	
//----------------------------------------------------------------------------//	
   
/** <<Добавление редактора на модуль>>
* DESIGNER методы так оставлять
*/
	public void AddToParent(ViewGroup _parent, int _left, int _top, int _width, int _height) {
		   // BALayout.LayoutParams places the view at an absolute left and top inside the parent,
		   // with the given width and height.
		   _parent.addView(getObject(), new  BALayout.LayoutParams(_left, _top, _width, _height));

		}

	/**
	 * The designer panel is only a placeholder: the editor takes its parent, position and size,
	 * and then the panel is removed.
	 */
	public void DesignerCreateView(PanelWrapper _base, LabelWrapper _label, anywheresoftware.b4a.objects.collections.Map _props) {
		   ViewGroup parent = (ViewGroup)_base.getObject().getParent();
		   // Position and size are read before RemoveView, while the panel is still attached.
		   AddToParent(parent,  _base.getLeft(), _base.getTop(), _base.getWidth(), _base.getHeight());
		   _base.RemoveView();
	   	}   
		

/** <<Укажите содержимое редактора>>
*/	
	public void  setHtml(String html) { 
		getObject().setHtml(html);
	} 

/** <<Получить содержимое из редактора>>
*/	
	public String  getHtml() { 
		return getObject().getHtml();
	} 
	
/** <<set editor background color>>
*	цвет фона редактора
*/	
	public void  setEditorBackgroundColor(int color) { 
		getObject().setEditorBackgroundColor(color);
	} 
	
/** <<Set placeholder text when the editor has no content.>>
* ... текст при отсутствии содержимого
*/
	public void  setPlaceholder(String placeholder) { 
		getObject().setPlaceholder(placeholder);
	} 
	
/** <<вставляем ссылку.>>
*/
	public void  insertLink(String href, String title) { 
		getObject().insertLink(href, title);
	}
	
/** <<Padding for the editor.>>
* отступы внутри Editor
*/
	public void  setPadding(int left, int top, int right, int bottom) { 
		getObject().setPadding(left, top, right, bottom);
	}
	
/** <<Editor font color.>>
*
*/
	public void  setEditorFontColor(int color) { 
		getObject().setEditorFontColor(color);
	}
	
/** <<Editor font size.>>
*
*/
	public void  setEditorFontSize(int px) { 
		getObject().setEditorFontSize(px);
	}
	
/** <<Insert blockquote at the beginning of a line.>>
*
*/
	public void  setBlockquote() { 
		getObject().setBlockquote();
	}	
	
/** <<Жирным>>
*
*/
	public void  setBold() { 
		getObject().setBold();
	}

/** <<Insert todo check box.>>
*
*/
	public void  insertTodo() { 
		getObject().insertTodo();
	}

/** <<>>
*	Сделать текст... Курсив
*/
	public void  setItalic() { 
		getObject().setItalic();
	}

/** <<insert Image.>>
* вставить изображение
*/	
	public void  insertImage(String src, String alt) {
		getObject().insertImage(src, alt);
	}

/** <<Set the alignment of selected lines to the right.>>
*
*/	
	public void  setAlignRight() { 
		getObject().setAlignRight();
	}

/** <<Set the alignment of selected lines to the Center.>>
*
*/	
	public void  setAlignCenter() { 
		getObject().setAlignCenter();
	}
	
/** <<Set the alignment of selected lines to the Left.>>
*
*/	
	public void  setAlignLeft() { 
		getObject().setAlignLeft();
	}
	
/** <<Outdent selected lines..>>
*
*/	
	public void  setOutdent() { 
		getObject().setOutdent();
	}	

/** <<Editor height>>
* hight dp
*/	
	public void  setEditorHeight(int hight) { 
		// The value goes to RichEditor unchanged; the note above gives it in dp.
		getObject().setEditorHeight(hight);
	}	

/** <<Undo.>>
*
*/	
	public void  undo() { 
		getObject().undo();
	}	

/** <<Redo.>>
*
*/	
	public void  redo() { 
		getObject().redo();
	}	

/** <<Indent selected lines.>>
*
*/	
	public void  setIndent() { 
		getObject().setIndent();
	}	

/** <<Superscript selected text.>>
*
*/	
	public void  setSuperscript() { 
		getObject().setSuperscript();
	}	

/** <<Subscript selected text.>>
*
*/	
	public void  setSubscript() { 
		getObject().setSubscript();
	}		

/** <<Strikethrough selected text.>>
*
*/	
	public void  setStrikeThrough() { 
		getObject().setStrikeThrough();
	}
	
/** <<Underline selected text.>>
*
*/	
	public void  setUnderline() { 
		getObject().setUnderline();
	}
	
/** <<Text background color.>>
*
*/	
	public void  setTextBackgroundColor(int color) { 
		getObject().setTextBackgroundColor(color);
	}
	
/** <<Header tag.>>
* sizes 1 - 6 = title on a page
*/	
	public void  setHeading(int sizes) { 
		// Per the note above, sizes is the heading level from 1 to 6.
		getObject().setHeading(sizes);
	}
	
/** <<Editor text color.>>
*
*/	
	public void  setTextColor(int color) { 
		getObject().setTextColor(color);
	}	

/** <<Load CSS file.>>
*/	
	public void	 loadCSS(String cssFile) { 
		// cssFile is passed to RichEditor unchanged.
		getObject().loadCSS(cssFile);
	}

/** << bullet list>>
* список маркированный
*/	
	public void	 setBullets() { 
		getObject().setBullets();
	}
	
/** << numbered list>>
*  список нумерованный
*/	
	public void	 setNumbers() { 
		getObject().setNumbers();
	}
	
/** <<Программно устанавливаем редактор в фокус.>>
*/	
	public void	 focusEditor() { 
		getObject().focusEditor();
	}
	
/** <<Убираем фокус.>>
*/	
	public void	 clearFocusEditor() { 
		getObject().clearFocusEditor();
	}	
		
/** <<set font size.>>
*/	
	public void	 setFontSize(int size) { 
		getObject().setFontSize(size);
	}

/** <<Убираем форматы.>>
*/	
	public void	 removeFormat() { 
		getObject().removeFormat();
	}

}
