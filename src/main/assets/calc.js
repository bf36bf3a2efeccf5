// Premium = insured amount x rate / 100, shared by the calculator pages
function calc() {
	var amount = document.getElementById('amount').value.trim();
	var rate = document.getElementById('rate').value.trim();
	var result = document.getElementById('result');
	if (amount === '' || rate === '' || isNaN(amount) || isNaN(rate)) {
		result.innerHTML = 'Дүнг тоогоор оруулна уу';
		return;
	}
	result.innerHTML = 'Даатгалын хураамж: ' + (amount * rate / 100).toFixed(2) + ' ₮';
}
