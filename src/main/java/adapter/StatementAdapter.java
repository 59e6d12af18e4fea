/*
 * Binds wallet statement entries to RecyclerView rows. onCreateViewHolder inflates a statement_row
 * and wraps it in a Row that holds its three text views. onBindViewHolder copies one entry's
 * amount, type and date into those views, and getItemCount gives the size of the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.disawarclub.matka.R;
import com.disawarclub.matka.responseclass.DataWalletHistory;

import java.util.List;

/**
 * One row per wallet statement entry: amount, type and date.
 */
public final class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.Row> {
    public final Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, and binding and getItemCount read it
     * live. The caller must tell the adapter when the list changes.
     */
    public final List<DataWalletHistory.Statement> statementList;

    public StatementAdapter(Context context, List<DataWalletHistory.Statement> statementList) {
        this.context = context;
        this.statementList = statementList;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        return new Row(LayoutInflater.from(context).inflate(R.layout.statement_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        DataWalletHistory.Statement entry = statementList.get(position);
        row.amountText.setText(entry.getAmount());
        row.typeText.setText(entry.getType());
        row.dateText.setText(entry.getDate());
    }

    @Override
    public int getItemCount() {
        return statementList.size();
    }

    /**
     * Each inflated row looks up its three views once, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView typeText;
        public final TextView dateText;

        public Row(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.amountText);
            typeText = itemView.findViewById(R.id.typeText);
            dateText = itemView.findViewById(R.id.dateText);
        }
    }
}
