package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.adapter.QuotesAdapter
import com.seldetor.textonphoto.api.ApiService
import com.seldetor.textonphoto.api.ServiceBuilder
import com.seldetor.textonphoto.model.Quotes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the text of an item, with quotes from the quotes API as suggestions. Done hands the edited
 * text and the item's colour back through TextEditor.
 */
class EditTextDialogFragment : DialogFragment(), QuotesAdapter.OnClickListener {
    private var textEditor: TextEditor? = null
    private lateinit var edtText: EditText

    interface TextEditor {
        fun onDone(inputText: String?, colorCode: Int)
    }

    companion object {
        fun show(activity: AppCompatActivity, text: String, colorCode: Int): EditTextDialogFragment {
            val fragment = EditTextDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("text", text)
                putInt("color", colorCode)
            }
            fragment.show(activity.supportFragmentManager, "EditTextDialogFragment")
            return fragment
        }
    }

    fun setOnTextEditorListener(textEditor: TextEditor) {
        this.textEditor = textEditor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_edit_text, container, false)
        val colorCode = requireArguments().getInt("color")
        edtText = view.findViewById(R.id.edtText)
        edtText.setText(requireArguments().getString("text"))
        edtText.setTextColor(colorCode)
        view.findViewById<TextView>(R.id.tvDone).setOnClickListener {
            dismiss()
            textEditor?.onDone(edtText.text.toString(), colorCode)
        }
        ServiceBuilder.buildServiceQuotes(ApiService::class.java).getAllQuotes()
            .enqueue(object : Callback<List<Quotes>> {
                override fun onResponse(call: Call<List<Quotes>>, response: Response<List<Quotes>>) {
                    val quotesAdapter = QuotesAdapter()
                    quotesAdapter.setData(context, response.body() ?: emptyList())
                    quotesAdapter.setOnClickListener(this@EditTextDialogFragment)
                    view.findViewById<RecyclerView>(R.id.rvQuotes).adapter = quotesAdapter
                }

                override fun onFailure(call: Call<List<Quotes>>, t: Throwable) {
                }
            })
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onItemClick(quotes: Quotes) {
        edtText.setText(quotes.text)
    }
}
