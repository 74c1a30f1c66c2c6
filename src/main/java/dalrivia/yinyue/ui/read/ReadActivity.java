/*
 * Shows one chapter. It reads a Book, a serialized list of tingshulist and an index from the
 * starting Intent, then puts the book name and the chapter title in the title view and renders the
 * chapter content as HTML.
 */
package dalrivia.yinyue.ui.read;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import dalrivia.yinyue.R;
import dalrivia.yinyue.greendao.entity.Book;
import dalrivia.yinyue.serializable.tingshulist;

//阅读界面：显示所给章节列表（dataList）中选中的一章（lposition）
public class ReadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        Book book = (Book) getIntent().getSerializableExtra("book");
        List<tingshulist> dataList = (List<tingshulist>) getIntent().getSerializableExtra("dataList");
        // Callers must pass book and dataList, and an lposition inside the list. When lposition is
        // absent it defaults to 0, the first chapter.
        tingshulist chapter = dataList.get(getIntent().getIntExtra("lposition", 0));
        ((TextView) findViewById(R.id.read_title)).setText(book.getName() + " " + chapter.getTitle());
        ((TextView) findViewById(R.id.read_content)).setText(Html.fromHtml(chapter.getContent()));
    }
}
