// Called by TheoryActivity when the reading settings change.
function changeBodyClass(bodyClass) {
    document.body.className = bodyClass;
}
